/*
 * Shows a full-screen, non-cancellable bargain offer where the user picks Alipay or WeChat Pay and
 * then confirms or closes. Click handlers write the chosen pay method into BargainViewModel.
 * Observers copy the view model's title, content, coupon and price texts, and the current
 * selection, back into the layout. Confirm passes the current product and pay method to
 * onConfirmListener and leaves the dialog open. Close calls onCloseListener and then dismisses.
 */
package com.britefen.user.ui.buyProduct.bargin

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import com.solveno.common.exts.setSafeClickListener
import com.britefen.user.R
import com.britefen.user.data.model.PayMethod
import com.britefen.user.data.model.Product
import com.britefen.user.databinding.DialogFragmentBargainBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BargainDialog : Hilt_BargainDialog() {
    private lateinit var binding: DialogFragmentBargainBinding
    private val viewModel: BargainViewModel by viewModels()

    /**
     * Set by the host; confirming does not dismiss, so the host decides when to close the dialog.
     */
    var onConfirmListener: ((Product, PayMethod) -> Unit)? = null
    var onCloseListener: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.FullScreenDialog).apply {
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DialogFragmentBargainBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            dialog?.window?.setLayout(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            // With setCanceledOnTouchOutside(false), neither back presses nor outside taps
            // dismiss, so closeButton is the only dismiss call in this class.
            dialog?.setCancelable(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            confirmButton.setSafeClickListener {
                val product = viewModel.productWithCoupon.value
                val payType = viewModel.payMethodSource.value
                // The product is posted asynchronously from the view model's init, so a tap before
                // it arrives does nothing; the pay method starts as Wechat.
                if (product != null && payType != null) {
                    onConfirmListener?.invoke(product, payType)
                }
            }
            closeButton.setSafeClickListener {
                onCloseListener?.invoke()
                dismiss()
            }
            // postValue delivers the change on a later main-thread pass, so the payMethod observer
            // below updates the highlight shortly after the tap.
            alipayLayout.setSafeClickListener { viewModel.payMethodSource.postValue(PayMethod.Alipay) }
            wechatLayout.setSafeClickListener { viewModel.payMethodSource.postValue(PayMethod.Wechat) }
            viewModel.apply {
                title.observe(viewLifecycleOwner) {
                    titleText.text = it
                }
                content.observe(viewLifecycleOwner) {
                    contentText.text = it
                }
                couponDescription.observe(viewLifecycleOwner) {
                    couponText.text = it
                }
                priceWithCouponDescription.observe(viewLifecycleOwner) {
                    priceText.text = it
                }
                // payMethod is the same object as payMethodSource, so each choice selects its
                // matching layout and clears the other; the initial Wechat value selects
                // wechatLayout.
                payMethod.observe(viewLifecycleOwner) { type ->
                    alipayLayout.isSelected = type == PayMethod.Alipay
                    wechatLayout.isSelected = type == PayMethod.Wechat
                }
            }
        }
    }
}
