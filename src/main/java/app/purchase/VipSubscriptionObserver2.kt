/*
 * Applies LiveData updates to the VIP subscription fragment. Each instance is bound to one source
 * by its fixed case index. It casts the incoming value to the type that case expects, then writes
 * it to the fragment's binding views or view model, or opens a dialog. The observer keeps no
 * state: every change reads the fragment's binding and viewModel afresh, and cases that look up
 * colors call requireContext, which throws when the fragment is not attached.
 */
package app.purchase

import android.text.SpannableString
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.lifecycle.Observer
import app.feedback.sendFeedbackEmail
import com.britefen.user.data.model.PayMethod
import com.britefen.user.datastore.User
import com.britefen.user.ui.buyProduct.SubscribeTipsDialog
import com.britefen.user.ui.buyProduct.VIPSubscriptionFragment
import com.britefen.user.ui.login.LoginDialogFragment
import com.britefen.user.ui.widget.ProductByTimeView

/** One observer class for all LiveData of [VIPSubscriptionFragment]; [caseIndex] picks the handler. */
class VipSubscriptionObserver2(val fragment: VIPSubscriptionFragment, val caseIndex: Int) : Observer<Any> {

    /**
     * Every branch casts t without a check, so pairing an index with LiveData of another type
     * throws ClassCastException on the first update.
     */
    override fun onChanged(t: Any) {
        when (caseIndex) {
            0 -> fragment.binding.protocolText.text = t as SpannableString
            1 -> fragment.binding.subscribeTipsText.text = t as SpannableString
            2 -> fragment.binding.protocolCheckMark.visibility =
                if (t as Boolean) View.VISIBLE else View.INVISIBLE

            // Keeps the two payment buttons mutually exclusive; any PayMethod other than Wechat or
            // Alipay leaves both selections as they were.
            3 -> when (t as PayMethod) {
                PayMethod.Wechat -> {
                    fragment.binding.alipayButton.isSelected = false
                    fragment.binding.wechatPayButton.isSelected = true
                }

                PayMethod.Alipay -> {
                    fragment.binding.alipayButton.isSelected = true
                    fragment.binding.wechatPayButton.isSelected = false
                }

                else -> {}
            }

            4 -> fragment.viewModel.onUserModelChanged(t as User)
            5 -> {
                val clickButtonEvent = t as ButtonEvent
                // ALTERNATE and DEFAULT each set the highlight color of one text view to
                // transparent before acting: ALTERNATE opens the tips dialog and DEFAULT sends the
                // feedback email.
                if (clickButtonEvent == DefaultEventType.ALTERNATE) {
                    val color =
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            android.R.color.transparent,
                        )
                    fragment.binding.subscribeTipsText.highlightColor = color
                    SubscribeTipsDialog().show(fragment.childFragmentManager, "")
                } else if (clickButtonEvent == DefaultEventType.DEFAULT) {
                    val color =
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            android.R.color.transparent,
                        )
                    fragment.binding.protocolText.highlightColor = color
                    fragment.sendFeedbackEmail()
                } else if (clickButtonEvent == DefaultEventSingleton.instance) {
                    if (!fragment.viewModel.loginPayManager.isLogin) {
                        LoginDialogFragment.showDialog(fragment.childFragmentManager)
                    }
                }
            }

            6 -> {
                // The value may be null; null, or any state other than Enabled or Disabled, leaves
                // the button and price views untouched.
                val buyButtonState = t as BuyButtonState?
                if (buyButtonState is EnabledState) {
                    fragment.binding.buyButton.isEnabled = true
                    fragment.binding.buyButton.alpha = 1.0f
                    fragment.binding.buyButtonDescription.visibility = View.GONE
                    fragment.binding.priceText.visibility = View.VISIBLE
                    fragment.binding.originalPriceText.visibility = View.VISIBLE
                    fragment.binding.priceText.text = buyButtonState.price
                    fragment.binding.originalPriceText.text = buyButtonState.oldPrice
                } else if (buyButtonState is DisabledState) {
                    fragment.binding.buyButton.isEnabled = false
                    fragment.binding.buyButton.alpha = 0.5f
                    fragment.binding.buyButtonDescription.visibility = View.VISIBLE
                    fragment.binding.priceText.visibility = View.GONE
                    fragment.binding.originalPriceText.visibility = View.GONE
                    fragment.binding.buyButtonDescription.text = buyButtonState.description
                }
            }

            7 -> {
                val buyItem = t as Int
                // Indexes count only ProductByTimeView children, so other views in the list are
                // skipped. With buyItem 2 the third such view is selected and all others are
                // cleared, and an out-of-range value such as -1 clears every one.
                fragment.binding.productList.children.filterIsInstance<ProductByTimeView>()
                    .forEachIndexed { subIndex, view ->
                        view.isSelected = subIndex == buyItem
                    }
            }

            else -> {
                // Reached by every caseIndex outside 0 to 7, negatives included, and treats the
                // value as the free-trial text.
                val color = ContextCompat.getColor(
                    fragment.requireContext(),
                    android.R.color.transparent,
                )
                fragment.binding.freeTrialText.highlightColor = color
                fragment.binding.freeTrialText.text = t as SpannableString
            }
        }
    }
}
