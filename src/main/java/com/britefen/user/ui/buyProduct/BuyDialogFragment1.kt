/*
 * Runs the product purchase dialog: it feeds view model LiveData to indexed observers, lets the
 * user pick Alipay or WeChat, and on buy either starts payment or opens the login dialog when not
 * logged in. Payment results arrive on payResultEvent, whose handler first closes any loading
 * dialog and then shows a failure dialog, a success dialog followed by closing this dialog, or a
 * confirm dialog whose retry rechecks an uncertain order. showPayLoading runs before a pay or a
 * recheck, so loadingDialog holds the dialog that the result handler closes.
 */
package com.britefen.user.ui.buyProduct

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.viewModels
import bottomsheet.BottomSheetShowListener
import com.alipay.sdk.app.PayTask
import com.solveno.common.exts.collectWhenStarted
import com.solveno.common.exts.setSafeClickListener
import com.solveno.common.widget.dialog.ResultDialog
import com.britefen.user.R
import com.britefen.user.data.model.PayMethod
import com.britefen.user.data.model.PayResultEvent
import com.britefen.user.databinding.FragmentBuyProductDialogStyleBinding
import com.britefen.user.ui.login.LoginDialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import app.purchase.BuyDialogObserver
import com.solveno.common.widget.dialog.ConfirmDialog
import dialog.showConfirmDialog
import dialog.showResultDialog

@AndroidEntryPoint
class BuyDialogFragment1 : Hilt_BuyDialogFragment1() {
    /**
     * Scoped to this fragment; the recheck actions reach loginPayManager through this property.
     */
    val viewModel: BuyViewModel by viewModels()

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentBuyProductDialogStyleBinding
    /**
     * Holds the latest loading dialog so the pay result handler can close it; stays null until
     * showPayLoading runs.
     */
    var loadingDialog: ResultDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBuyProductDialogStyleBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (dialog as? BottomSheetDialog)?.run {
            setOnShowListener(BottomSheetShowListener(this))
        }

        with(viewModel) {
            // The observer's index selects which view model update it handles
            selectedPayMethod.observe(viewLifecycleOwner, BuyDialogObserver(this@BuyDialogFragment1, 0))
            userNameTextMutable.observe(viewLifecycleOwner, BuyDialogObserver(this@BuyDialogFragment1, 1))
            contactUsText.observe(viewLifecycleOwner, BuyDialogObserver(this@BuyDialogFragment1, 2))
            buyDescriptionText.observe(viewLifecycleOwner, BuyDialogObserver(this@BuyDialogFragment1, 3))
            selectedProductLiveData.observe(viewLifecycleOwner, BuyDialogObserver(this@BuyDialogFragment1, 4))
            userLiveData.observe(viewLifecycleOwner, BuyDialogObserver(this@BuyDialogFragment1, 5))
            // A login event from the view model opens the login dialog inside this fragment.
            loginResultEvent.collectWhenStarted(viewLifecycleOwner) {
                LoginDialogFragment.showDialog(
                    childFragmentManager
                )
            }
            payResultEvent.collectWhenStarted(viewLifecycleOwner) {
                // Closes whichever loading dialog is showing, from a pay or a recheck, before any
                // result dialog opens.
                loadingDialog?.dismiss()

                when (it) {
                    PayResultEvent.Failed -> {
                        // Shown on the child manager, so the buy dialog stays open behind it.
                        childFragmentManager.showResultDialog(PayFailedDialogAction)
                    }

                    PayResultEvent.Success -> {
                        // Shown on the parent manager because the next line dismisses this
                        // fragment, which would also remove dialogs in its child manager.
                        parentFragmentManager.showResultDialog(VipPaySuccessDialogAction)
                        dismiss()
                    }

                    is PayResultEvent.Uncertainty.Alipay -> {
                        // Retrying triggers a recheck whose result comes back through this same
                        // collector.
                        showConfirmPayResultDialog(AlipayRecheckAction(this@BuyDialogFragment1, it))
                    }

                    is PayResultEvent.Uncertainty.WeChat -> {
                        showConfirmPayResultDialog(WechatRecheckAction(this@BuyDialogFragment1, it))
                    }
                }
            }
            messageEvent.observe(viewLifecycleOwner, BuyDialogObserver(this@BuyDialogFragment1, 6))
        }

        // Lets link spans in these texts respond to taps.
        binding.userNameText.movementMethod = LinkMovementMethod.getInstance()
        binding.contactUsText.movementMethod = LinkMovementMethod.getInstance()
        binding.buyDescriptionText.movementMethod = LinkMovementMethod.getInstance()

        // Picking a method only stores it in the view model; the UI reacts through the observers
        // above.
        binding.alipayLayout.setSafeClickListener { viewModel.setPayMethod(PayMethod.Alipay) }
        binding.wechatLayout.setSafeClickListener { viewModel.setPayMethod(PayMethod.Wechat) }
        binding.buyButton.setSafeClickListener {
            if (viewModel.loginPayManager.isLogin) {
                // Loading is shown before pay starts when a product is selected, so the pay
                // result handler has a dialog to close.
                if (viewModel.selectedProductLiveData.value != null) {
                    showPayLoading(R.string.pay_loading_message)
                }
                // PayTask comes from the Alipay SDK and is built from the host activity for every
                // pay call, whichever method is selected.
                viewModel.pay(PayTask(requireActivity()))
            } else {
                LoginDialogFragment.showDialog(childFragmentManager)
            }
        }
    }

    /**
     * Not cancelable, so the user cannot close it while a pay or check is running; each call
     * replaces the loadingDialog reference.
     */
    fun showPayLoading(@StringRes messageRes: Int) {
        loadingDialog = childFragmentManager.showResultDialog {
            setLoading(messageRes)
            setCancelable(false)
        }
    }

    companion object {
        /**
         * Extension on the fragment, used for both uncertain outcomes; retry runs the given
         * recheck action, which opens a new loading dialog, before dismiss() is called.
         */
        fun BuyDialogFragment1.showConfirmPayResultDialog(onConfirm: () -> Unit) {
            childFragmentManager.showConfirmDialog {
                ConfirmDialog.reset(this)
                confirmTextRes = R.string.retry_checking
                this.onConfirm = {
                    onConfirm()
                    dismiss()
                }
                negativeTextRes = R.string.cancel
                onCancel = { dismiss() }
                // Touching outside does not close it, so the user must choose retry or cancel.
                canceledOnTouchOutside = false
            }
        }
    }
}
