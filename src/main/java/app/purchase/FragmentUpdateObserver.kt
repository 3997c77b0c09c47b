/*
 * Turns purchase screen LiveData values into view changes on the subscription fragment; kind fixes
 * which value type is cast and handled, and a value of another type throws ClassCastException.
 * User and coupon updates each call updateCouponState paired with the view model's latest value of
 * the other. Buy button states toggle the button, the price views and the price animation, and the
 * remaining kinds set selections, link texts and coupon labels. The coupon branch also owns the
 * fragment's single countdown timer.
 */
package app.purchase

import android.text.SpannableString
import android.view.View
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import app.datastore.isCouponValid
import app.feedback.sendFeedbackEmail
import app.logging.LogManager
import com.britefen.user.data.model.CouponConfig
import com.britefen.user.data.model.PayMethod
import com.britefen.user.data.model.PriceCardType
import com.britefen.user.datastore.Coupon
import com.britefen.user.datastore.User
import com.britefen.user.ui.buyProduct.CouponCountdownTimer
import com.britefen.user.ui.buyProduct.NewVIPSubscriptionFragment
import com.britefen.user.ui.buyProduct.SubscribeTipsDialog
import com.britefen.user.ui.widget.NewProductByTimeView
import com.britefen.user.ui.widget.ProductByTimeView
import util2.isNotExpired

// kind selects which of the fragment's LiveData values this observer handles
class FragmentUpdateObserver(val fragment: NewVIPSubscriptionFragment, val kind: Int) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        when (kind) {
            0 -> {
                val user =
                    o as User
                // The view model is told first. Then the coupon state is rebuilt from this user
                // and the current coupon value, which may be null if none has been posted.
                fragment.buyViewModel.onUserModelChanged(user = user)
                val coupon = fragment.buyViewModel.coupon.value
                fragment.updateCouponState(user = user, coupon = coupon)
                val tree = LogManager.tree
                tree.setTag("userLiveData")
                tree.logDebug("user is $user")
                if (user.isNotExpired()) {
                    tree.setTag("userLiveData")
                    tree.logDebug("user is vip dismiss bargain dialog")
                    // Only when the user is not expired is any open bargain dialog dismissed and
                    // its reference dropped; otherwise the dialog is left as it is.
                    fragment.bargainDialog?.dismiss()
                    fragment.bargainDialog = null
                } else {
                    tree.setTag("userLiveData")
                    tree.logDebug("user is not vip")
                }
            }
            1 -> {
                val buttonEventType =
                    o as ButtonEvent
                when (buttonEventType) {
                    DefaultEventType.ALTERNATE -> {
                        // A transparent highlight hides the press highlight on the tapped link
                        // text before the tips dialog opens.
                        fragment.binding.subscribeTipsDescription.highlightColor = ContextCompat.getColor(
                            fragment.requireContext(), android.R.color.transparent
                        )
                        SubscribeTipsDialog().show(fragment.childFragmentManager, "")
                    }

                    DefaultEventType.DEFAULT -> {
                        fragment.binding.feedbackDescription.highlightColor = ContextCompat.getColor(
                            fragment.requireContext(), android.R.color.transparent
                        )
                        fragment.sendFeedbackEmail()
                    }

                    DefaultEventSingleton.instance -> {
                        // It prompts for login only when the pay manager reports no login; a
                        // logged-in user gets no action.
                        if (!fragment.buyViewModel.loginPayManager.isLogin) {
                            fragment.showLoginDialog()
                        }
                    }
                }
            }
            2 -> {
                val buttonState =
                    o as BuyButtonState
                when (buttonState) {
                    is EnabledState -> {
                        fragment.binding.buyButton.isEnabled = true
                        fragment.binding.buyButton.alpha = 1.0f

                        fragment.binding.alreadyBuyDescription.visibility = View.GONE
                        fragment.binding.realPriceContainer.visibility = View.VISIBLE

                        fragment.binding.realPrice.text = buttonState.price
                        fragment.binding.oldPriceDescription.text = buttonState.oldPrice
                        // The old price always shows on New cards, but on Old cards only when a
                        // coupon applies.
                        fragment.binding.oldPriceDescription.isVisible = when (fragment.buyViewModel.buyConfig.subscriptionScreenType.priceCardType) {
                            PriceCardType.New -> true
                            PriceCardType.Old -> buttonState.hasCoupon
                        }

                        // A running animation is cancelled rather than restarted. So the first
                        // coupon state starts it, and any following Enabled state while it runs
                        // stops it; without a coupon nothing starts.
                        if (fragment.priceAnimator?.isRunning != true) {
                            if (buttonState.hasCoupon) {
                                fragment.startPriceAnimation()
                            }
                        } else {
                            fragment.cancelPriceAnimation()
                        }
                    }
                    is DisabledState -> {
                        // Half alpha plus the disabled flag mark the button as unavailable, and
                        // the price area is swapped for the description.
                        fragment.binding.buyButton.isEnabled = false
                        fragment.binding.buyButton.alpha = 0.5f

                        fragment.binding.alreadyBuyDescription.visibility = View.VISIBLE
                        fragment.binding.realPriceContainer.visibility = View.GONE

                        fragment.binding.alreadyBuyDescription.text = buttonState.description

                        // Stops any price animation, since the price views it drives are now
                        // hidden.
                        fragment.cancelPriceAnimation()
                    }
                }
            }
            3 -> {
                (o as Int).apply {
                    val productClass = when (fragment.buyViewModel.buyConfig.subscriptionScreenType.priceCardType) {
                        PriceCardType.New -> NewProductByTimeView::class.java
                        PriceCardType.Old -> ProductByTimeView::class.java
                    }
                    // The index counts only cards of the class for the current card type, so a
                    // value of 1 selects the second such card and clears all the others. An index
                    // outside the list selects none.
                    fragment.binding.productList.children.filterIsInstance(productClass)
                        .forEachIndexed { itemPosition, view -> (view as CardView).isSelected = itemPosition == this }
                }
            }
            4 -> {
                fragment.binding.termsDescription.apply {
                    highlightColor = ContextCompat.getColor(fragment.requireContext(), android.R.color.transparent)
                }.text = (o as SpannableString)
            }
            5 -> {
                fragment.binding.feedbackDescription.text = o as SpannableString
            }
            6 -> {
                fragment.binding.subscribeTipsDescription.text = o as SpannableString
            }
            7 -> {
                fragment.binding.couponDescriptionContainer.apply {
                    // Here binding is the coupon container's own binding. The countdown container
                    // shows only when the config asks for a timer.
                    binding.title.text = (o as CouponConfig).description
                    binding.timerContainer.isVisible = (o as CouponConfig).showCountDownTimer
                }
            }
            8 -> {
                val coupon = o as Coupon
                val user = fragment.buyViewModel.userLiveData.value
                // Mirrors the user branch: the coupon state is rebuilt from this coupon and the
                // latest user, which may be null.
                fragment.updateCouponState(user = user, coupon = coupon)

                // There is one timer per fragment. It starts only when none exists and the coupon
                // is still valid, and runs for validTime minus now; for example, a validTime 90000
                // ms ahead gives a 90 s countdown. Later coupons do not restart it.
                if (fragment.couponTimer == null) {
                    if (coupon.isCouponValid()) {
                        val millisInFuture = coupon.validTime - System.currentTimeMillis()
                        fragment.couponTimer = CouponCountdownTimer(fragment, millisInFuture).start()
                    }
                }
            }
            else -> {
                // Selection is exclusive between the two buttons; any other pay method leaves both
                // as they were.
                when (o as PayMethod) {
                    PayMethod.Alipay -> {
                        fragment.binding.alipay.isSelected = true
                        fragment.binding.wechat.isSelected = false
                    }
                    PayMethod.Wechat -> {
                        fragment.binding.alipay.isSelected = false
                        fragment.binding.wechat.isSelected = true
                    }

                    else -> {
                    }
                }
            }
        }
    }

}
