/*
 * Screen for buying a VIP subscription, with pay method choices, feature rows, a product list and
 * a pay button. Pressing pay while logged in puts up a non-cancelable loading dialog and starts
 * payment in the view model; when logged out it only opens the login dialog. Everything else on
 * screen is driven by view model LiveData and a pay-result flow, handed to observer objects that
 * receive this fragment. Those callbacks reach back through the public viewModel and
 * showPayLoading, so both have to stay public.
 */
package com.britefen.user.ui.buyProduct

import android.os.Build
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.annotation.StringRes
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import com.alipay.sdk.app.PayTask
import com.solveno.common.exts.collectWhenStarted
import com.solveno.common.exts.setSafeClickListener
import com.solveno.common.widget.dialog.ResultDialog
import com.britefen.user.R
import com.britefen.user.data.model.PayMethod
import com.britefen.user.databinding.FragmentVipSubscriptionBinding
import com.britefen.user.ui.login.LoginDialogFragment
import com.britefen.user.ui.widget.FeatureView
import dagger.hilt.android.AndroidEntryPoint
import units.dp
import app.transition.setupSharedAxisEnterExit
import app.purchase.EventObserver2
import app.purchase.VipSubscriptionObserver2
import dialog.showResultDialog

@AndroidEntryPoint
class VIPSubscriptionFragment : Hilt_VIPSubscriptionFragment() {

    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentVipSubscriptionBinding
    /**
     * Scoped to this fragment; the result checkers and cache clearers use its loginPayManager.
     */
    val viewModel by viewModels<BuyViewModel>()
    /**
     * Replaced on every showPayLoading call, so it holds only the latest loading dialog.
     */
    var loadingDialog: ResultDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupSharedAxisEnterExit()
        // Back press finishes the whole activity with its exit transition, the same as the back
        // button below.
        requireActivity().onBackPressedDispatcher.addCallback {
            requireActivity().finishAfterTransition()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_vip_subscription, container, false)
        binding = FragmentVipSubscriptionBinding.bind(view)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.back.setSafeClickListener { requireActivity().finishAfterTransition() }

        // LinkMovementMethod lets clickable spans in these texts respond to taps.
        binding.alipayPrivacy.movementMethod = LinkMovementMethod.getInstance()
        binding.agreementText.movementMethod = LinkMovementMethod.getInstance()
        binding.privacyText.movementMethod = LinkMovementMethod.getInstance()

        binding.alipayLayout.setSafeClickListener {
            viewModel.setPayMethod(PayMethod.Alipay)
        }
        binding.wechatLayout.setSafeClickListener {
            viewModel.setPayMethod(PayMethod.Wechat)
        }

        // 8dp of shadow on API 28 and above, 3dp on older versions.
        val elevationValue = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) { 8.dp } else { 3.dp }
        ViewCompat.setElevation(binding.payBt, elevationValue)

        binding.payBt.setSafeClickListener {
            if (viewModel.loginPayManager.isLogin) {
                showPayLoading(R.string.paying)
                // A PayTask is built from the activity and passed whichever pay method is
                // selected.
                viewModel.pay(PayTask(requireActivity()))
            } else {
                // No payment starts here; the user has to press pay again after logging in.
                LoginDialogFragment.showDialog(childFragmentManager)
            }
        }

        viewModel.tokenLiveData.observe(viewLifecycleOwner, EventObserver2(3))

        viewModel.hasCoupon.observe(viewLifecycleOwner, VipSubscriptionObserver2(this, 2))
        viewModel.selectedPayMethod.observe(viewLifecycleOwner, VipSubscriptionObserver2(this, 3))
        viewModel.userLiveData.observe(viewLifecycleOwner, VipSubscriptionObserver2(this, 4))
        // Feature rows are added on every view creation; featureData is read once, not observed.
        viewModel.featureData.forEach {
            val item = FeatureView(requireContext(), null, 0)
            item.setup(it)
            binding.featuresLayout.addView(item)
        }

        viewModel.products.observe(viewLifecycleOwner, VipProductsObserver(this, viewModel))

        viewModel.payResultEvent.collectWhenStarted(viewLifecycleOwner, PayResultCollector(this, 2))
        viewModel.messageEvent.observe(viewLifecycleOwner, VipSubscriptionObserver2(this, 5))

        viewModel.buttonState.observe(viewLifecycleOwner, VipSubscriptionObserver2(this, 6))

        viewModel.selectedProductIndex.observe(viewLifecycleOwner, VipSubscriptionObserver2(this, 7))
        viewModel.userNameTextMutable.observe(viewLifecycleOwner, VipSubscriptionObserver2(this, 8))
        viewModel.contactUsText.observe(viewLifecycleOwner, VipSubscriptionObserver2(this, 0))
        viewModel.buyDescriptionText.observe(viewLifecycleOwner, VipSubscriptionObserver2(this, 1))
    }

    /**
     * Shows the dialog through the child fragment manager and keeps it in loadingDialog;
     * isCancelable false stops it from being dismissed by back or outside touches.
     */
    fun showPayLoading(@StringRes message: Int) {
        loadingDialog = childFragmentManager.showResultDialog {
            setLoading(message)
            isCancelable = false
        }
    }
}
