/*
 * Applies values from one observed stream to a purchase dialog fragment, and the kind given at
 * construction picks the stream. Each call casts the untyped value to the type that kind expects.
 * It then writes the value into the fragment's view binding or view model. Event values instead
 * open child dialogs or send feedback.
 */
package app.purchase

import android.text.SpannableString
import androidx.core.view.children
import androidx.lifecycle.Observer
import com.britefen.user.data.model.PayMethod
import com.britefen.user.data.model.Product
import com.britefen.user.datastore.User
import com.britefen.user.ui.buyProduct.BuyDialogFragment1
import com.britefen.user.ui.buyProduct.SubscribeTipsDialog
import com.britefen.user.ui.login.LoginDialogFragment
import com.britefen.user.ui.widget.ProductView
import app.feedback.sendFeedbackEmail
import com.britefen.zip.R

/**
 * 订阅、购买弹窗相关观察者
 */
class BuyDialogObserver(
    private val fragment: BuyDialogFragment1,
    // 0: pay method, 1-3: tips texts, 4: selected product, 5: user, otherwise: events
    private val kind: Int
) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        fragment.run {
            when (kind) {
                0 -> {
                    // A value that is not a PayMethod, including null, throws here. Pay methods
                    // other than these two leave both selections unchanged.
                    when(t as PayMethod) {
                        PayMethod.Wechat -> {
                            binding.alipay.isSelected = false
                            binding.wechat.isSelected = true
                        }
                        PayMethod.Alipay -> {
                            binding.alipay.isSelected = true
                            binding.wechat.isSelected = false
                        }
                        else -> {}
                    }
                }

                1 -> {
                    // Kinds 1 to 3 each need a SpannableString and throw on any other value, null
                    // included.
                    val tips = t as SpannableString
                    binding.tipsTitle.text = tips
                }

                2 -> {
                    val tips = t as SpannableString
                    binding.tipsContent2.text = tips
                }

                3 -> {
                    val tips = t as SpannableString
                    binding.tipsContent3.text = tips
                }

                4 -> {
                    val selectProduct = t as Product
                    // Selects each product view whose product equals the chosen one and deselects
                    // all others.
                    binding.goodContainer.children.filterIsInstance<ProductView>().forEach {
                        it.isSelected = selectProduct == it.product
                    }

                    // confirm product info string resource
                    val priceDes = getString(R.string.buy_confirm_with_price, selectProduct.priceDes)
                    binding.confirm.text = priceDes

                }
                5 -> {
                    // Hands the user straight to the view model without touching any views here.
                    viewModel.onUserModelChanged(t as User)
                }
                else -> {
                    // Events are matched by equality; any other value, including null, does
                    // nothing.
                    when(t) {
                        DefaultEventType.ALTERNATE -> {
                            SubscribeTipsDialog().show(childFragmentManager, "")
                        }
                        DefaultEventType.DEFAULT -> {
                            fragment.sendFeedbackEmail()
                        }
                        DefaultEventSingleton.instance -> {
                            // The login dialog opens only for a user who is not logged in;
                            // otherwise this event is ignored.
                            if(!viewModel.loginPayManager.isLogin) {
                                LoginDialogFragment.showDialog(this.childFragmentManager)
                            }
                        }
                    }
                }
            }
        }
    }
}
