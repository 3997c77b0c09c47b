/*
 * Runs the membership purchase screen. Clicks pick a pay method or start payment, a logged-out buy
 * opens the login dialog, and LiveData from BuyViewModel is fanned out to observer objects that
 * get this fragment and an index. The back button may first show a bargain dialog with its own pay
 * path. The fragment also owns a coupon timer, a buy-button pulse animator and a loading dialog,
 * and onDestroyView stops the timer and the animator.
 */
package com.britefen.user.ui.buyProduct

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.os.Bundle
import android.os.CountDownTimer
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.datastore.isCouponValid
import app.purchase.CouponLayoutListener
import app.purchase.EventObserver2
import app.purchase.FragmentLayoutListener
import app.purchase.FragmentUpdateObserver
import app.purchase.VipSubscriptionObserver
import com.alipay.sdk.app.PayTask
import com.britefen.user.R
import com.britefen.user.data.model.PayMethod
import com.britefen.user.data.model.Product
import com.britefen.user.databinding.FragmentNewVipSubscriptionBinding
import com.britefen.user.datastore.Coupon
import com.britefen.user.datastore.User
import com.britefen.user.ui.buyProduct.bargin.BargainDialog
import com.britefen.user.ui.login.LoginDialogFragment
import com.solveno.common.exts.collectWhenStarted
import com.solveno.common.exts.setSafeClickListener
import com.solveno.common.widget.dialog.ResultDialog
import dagger.hilt.android.AndroidEntryPoint
import dialog.showResultDialog
import kotlinx.coroutines.launch
import util2.isNotExpired

/**
 * Membership purchase screen hosted by VIPSubscriptionActivity. Products, prices, coupon and
 * pay-result state come from BuyViewModel; the observers in app.purchase render them.
 */
@AndroidEntryPoint
class NewVIPSubscriptionFragment : Hilt_NewVIPSubscriptionFragment() {

    /**
     * Set in onCreateView. Reading it earlier throws, which is why cancelPriceAnimation checks
     * isInitialized before touching it.
     */
    lateinit var binding: FragmentNewVipSubscriptionBinding
    /**
     * Scoped to this fragment, so its products, coupon and pay state are dropped with the
     * fragment.
     */
    val buyViewModel by viewModels<BuyViewModel>()
    /**
     * Scoped to the hosting activity, so scroll progress is shared with anything else in that
     * activity using the same ViewModel.
     */
    val subscriptionViewModel by activityViewModels<SubscriptionViewModel>()

    /**
     * Replaced by every showPayLoading call.
     */
    var loadingDialog: ResultDialog? = null
    /**
     * Assigned each time showBargainDialog runs.
     */
    var bargainDialog: BargainDialog? = null
    var couponTimer: CountDownTimer? = null
    var priceAnimator: ValueAnimator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Leaving the screen may offer the bargain product once; otherwise back finishes the
        // activity with its exit transition.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            // The check runs in a coroutine tied to the fragment's lifecycle. showBargainDialog
            // records the showing through setHasShowBargainDialog, which hasShowBargainDialog
            // reads on a later back press.
            lifecycleScope.launch {
                val foreverProduct = buyViewModel.foreverProduct
                // All three must hold: a forever product exists, the user is not VIP, and the
                // dialog has not been shown yet. Otherwise the activity finishes.
                if (foreverProduct != null && !buyViewModel.loginPayManager.isVip &&
                    !buyViewModel.hasShowBargainDialog()
                ) {
                    showBargainDialog(foreverProduct)
                } else {
                    requireActivity().finishAfterTransition()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // false leaves attaching the view to container to the fragment manager.
        binding = FragmentNewVipSubscriptionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The region above the product cards is reported once, which also starts the postponed
        // enter transition.
        binding.productList.addOnLayoutChangeListener(FragmentLayoutListener(this, 0))

        // LinkMovementMethod makes the link spans in these texts clickable.
        binding.termsDescription.movementMethod = LinkMovementMethod.getInstance()
        binding.feedbackDescription.movementMethod = LinkMovementMethod.getInstance()
        binding.subscribeTipsDescription.movementMethod = LinkMovementMethod.getInstance()

        // Each button only records the method in the ViewModel. The selectedPayMethod observer
        // below picks up the change.
        binding.alipay.setSafeClickListener { buyViewModel.setPayMethod(PayMethod.Alipay) }
        binding.wechat.setSafeClickListener { buyViewModel.setPayMethod(PayMethod.Wechat) }

        // Paying needs a login. A logged-out user gets the login dialog and taps buy again
        // afterwards.
        binding.buyButton.setSafeClickListener {
            if (buyViewModel.loginPayManager.isLogin) {
                // The loading dialog is shown before pay starts, so it is already up while the
                // PayTask built on the activity runs.
                showPayLoading(R.string.paying)
                buyViewModel.pay(PayTask(requireActivity()))
            } else {
                showLoginDialog()
            }
        }

        // Each LiveData gets a FragmentUpdateObserver with this fragment and a distinct index, 0
        // through 9, one index per source, all tied to the view lifecycle.
        buyViewModel.userLiveData.observe(viewLifecycleOwner, FragmentUpdateObserver(this, 0))
        buyViewModel.messageEvent.observe(viewLifecycleOwner, FragmentUpdateObserver(this, 1))
        buyViewModel.buttonState.observe(viewLifecycleOwner, FragmentUpdateObserver(this, 2))
        buyViewModel.selectedProductIndex.observe(viewLifecycleOwner, FragmentUpdateObserver(this, 3))
        buyViewModel.userNameTextMutable.observe(viewLifecycleOwner, FragmentUpdateObserver(this, 4))
        buyViewModel.contactUsText.observe(viewLifecycleOwner, FragmentUpdateObserver(this, 5))
        buyViewModel.buyDescriptionText.observe(viewLifecycleOwner, FragmentUpdateObserver(this, 6))
        buyViewModel.couponConfig.observe(viewLifecycleOwner, FragmentUpdateObserver(this, 7))
        buyViewModel.coupon.observe(viewLifecycleOwner, FragmentUpdateObserver(this, 8))
        buyViewModel.selectedPayMethod.observe(viewLifecycleOwner, FragmentUpdateObserver(this, 9))
        // Unlike the observers above, this one is given only an index and no fragment.
        buyViewModel.tokenLiveData.observe(viewLifecycleOwner, EventObserver2(1))

        buyViewModel.products.observe(viewLifecycleOwner, NewVipProductsObserver(this))
        // The pay result stream is handed to a collector that holds this fragment and the index 1.
        buyViewModel.payResultEvent.collectWhenStarted(viewLifecycleOwner, PayResultCollector(this, 1))

        subscriptionViewModel.scrollProgressLive.observe(
            viewLifecycleOwner,
            VipSubscriptionObserver(this, resources.displayMetrics.density * 4)
        )
    }

    override fun onDestroyView() {
        // The timer and the animator both work on views from this binding. Stopping them here
        // keeps them from running past the view they change.
        couponTimer?.cancel()
        couponTimer = null
        cancelPriceAnimation()
        super.onDestroyView()
    }

    /**
     * Each call stores the newly shown dialog in loadingDialog, replacing any earlier reference.
     */
    fun showPayLoading(@StringRes message: Int) {
        // The dialog goes through the child fragment manager. Setting isCancelable to false keeps
        // back presses and outside taps from closing it.
        loadingDialog = childFragmentManager.showResultDialog {
            setLoading(message)
            isCancelable = false
        }
    }

    fun showLoginDialog() {
        LoginDialogFragment.showDialog(childFragmentManager)
    }

    /**
     * The coupon and its arrow show only while the coupon is valid and the user is not VIP.
     */
    fun updateCouponState(user: User?, coupon: Coupon?) {
        // user?.isNotExpired() != true is true when the user is null as well as when isNotExpired
        // is false, so a logged-out user with a valid coupon still sees it.
        val isShow = coupon != null && coupon.isCouponValid() && user?.isNotExpired() != true
        binding.couponDescriptionContainer.isVisible = isShow
        binding.couponArrow.isVisible = isShow
    }

    /**
     * Pulses the buy button while a coupon applies, when the screen type asks for it.
     */
    fun startPriceAnimation() {
        // The early return leaves priceAnimator unchanged when the screen type turns the pulse
        // off.
        if (!buyViewModel.buyConfig.subscriptionScreenType.animatedBuyButton) return
        priceAnimator = ObjectAnimator.ofPropertyValuesHolder(
            binding.buyButton,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.05f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.05f)
        ).apply {
            // With REVERSE, each 600 ms run grows the button from 1 to 1.05 and the next shrinks
            // it back, so one full pulse takes 1.2 s and repeats until cancelled.
            duration = 600L
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            start()
        }
    }

    fun cancelPriceAnimation() {
        // Cancelling leaves the button at whatever scale it had mid-pulse, so both scales are
        // reset to 1 below.
        priceAnimator?.cancel()
        priceAnimator = null
        // The method is also reached from onDestroyView and may run before binding exists. The
        // check avoids the exception lateinit throws.
        if (::binding.isInitialized) {
            binding.buyButton.scaleX = 1f
            binding.buyButton.scaleY = 1f
        }
    }

    fun onForeverCardLaidOut(view: View) {
        // Delegates to the companion helper, which takes the fragment explicitly.
        alignCoupon(this, view)
    }

    private fun showBargainDialog(product: Product) {
        bargainDialog = BargainDialog().apply {
            // The bargain configuration and the product go in under the two keys that
            // BargainDialog is handed here.
            arguments = bundleOf(
                "BARGAIN_CONFIGURE_KEY" to buyViewModel.subscriptionConfig.bargain,
                "BARGAIN_PRODUCT_KEY" to product
            )
            // The dialog supplies its own product with coupon and pay method. A logged-out user is
            // sent to login instead of paying, as with the main buy button.
            onConfirmListener = { productWithCoupon, payMethod ->
                if (buyViewModel.loginPayManager.isLogin) {
                    showPayLoading(R.string.paying)
                    buyViewModel.payByMethod(PayTask(requireActivity()), productWithCoupon, payMethod)
                } else {
                    showLoginDialog()
                }
            }
            // Closing the dialog ends the screen, the same result as a back press with no bargain
            // to offer.
            onCloseListener = { requireActivity().finishAfterTransition() }
        }
        bargainDialog?.show(childFragmentManager, "BargainDialog")
        // Recorded right after showing, so the next back press checked in onCreate finishes the
        // activity.
        buyViewModel.setHasShowBargainDialog(true)
    }

    companion object {
        /**
         * Points the coupon label and its arrow at [anchor], the forever card, on the label's next
         * layout.
         */
        fun alignCoupon(fragment: NewVIPSubscriptionFragment, anchor: View) {
            fragment.binding.couponDescriptionContainer.addOnLayoutChangeListener(
                CouponLayoutListener(fragment, anchor)
            )
            // requestLayout forces a layout pass, so the listener added above runs without waiting
            // for some other change to lay the label out again.
            fragment.binding.couponDescriptionContainer.requestLayout()
        }
    }
}
