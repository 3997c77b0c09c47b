/*
 * Handles payment result events for one of three purchase screens, chosen by kind: 0 is
 * BuyDialogFragment1, 1 is NewVIPSubscriptionFragment, and any other value is
 * VIPSubscriptionFragment. For each screen it logs the event, then dismisses and clears that
 * screen's loading dialog. It then shows a success or failure result dialog, or, for an uncertain
 * Alipay or WeChat result, a confirmation built from actions specific to that screen and provider.
 * The fragment passed in must be of the type its kind implies, since every branch casts it.
 */
package com.britefen.user.ui.buyProduct

import androidx.fragment.app.Fragment
import com.britefen.user.ui.buyProduct.BuyDialogFragment1.Companion.showConfirmPayResultDialog
import com.britefen.user.data.model.PayResultEvent
import dialog.showConfirmDialog
import dialog.showResultDialog
import kotlinx.coroutines.flow.FlowCollector
import app.logging.LogManager

class PayResultCollector(
    private val fragment: Fragment,
    private val kind: Int,
) : FlowCollector<PayResultEvent> {
    suspend override fun emit(value: PayResultEvent) {
        // A kind that does not match the fragment's real type throws ClassCastException at the
        // branch's cast, before the loading dialog is touched.
        when (kind) {
            0 -> {
                val event = value as PayResultEvent
                LogManager.i("pay event $event")
                val fragment = fragment as BuyDialogFragment1
                // Setting the field to null after dismissing means a later event finds no dialog
                // and skips the dismiss.
                fragment.loadingDialog?.let {
                    it.dismiss()
                    fragment.loadingDialog = null
                }

                when (event) {
                    PayResultEvent.Success -> {
                        // Success and failure show the same result dialog actions in all three
                        // branches; only the uncertain cases differ per screen.
                        fragment.childFragmentManager.showResultDialog(VipPaySuccessDialogAction)
                    }

                    PayResultEvent.Failed -> {
                        fragment.childFragmentManager.showResultDialog(PayFailedDialogAction)
                    }

                    is PayResultEvent.Uncertainty.Alipay -> {
                        // This screen uses its own showConfirmPayResultDialog with a single
                        // recheck action, while the other two screens pass a two-action
                        // ConfirmPayResultDialogSetup to showConfirmDialog.
                        fragment.showConfirmPayResultDialog(AlipayRecheckAction(fragment as BuyDialogFragment1, event))
                    }

                    is PayResultEvent.Uncertainty.WeChat -> {
                        fragment.showConfirmPayResultDialog(WechatRecheckAction(fragment as BuyDialogFragment1, event))
                    }
                }
            }
            1 -> {
                val event = value as PayResultEvent
                LogManager.i("pay event $event")
                val fragment = fragment as NewVIPSubscriptionFragment
                fragment.loadingDialog?.let {
                    it.dismiss()
                    fragment.loadingDialog = null
                }

                when (event) {
                    PayResultEvent.Success -> {
                        fragment.childFragmentManager.showResultDialog(VipPaySuccessDialogAction)
                    }

                    PayResultEvent.Failed -> {
                        fragment.childFragmentManager.showResultDialog(PayFailedDialogAction)
                    }

                    is PayResultEvent.Uncertainty.Alipay -> {
                        // The setup takes NewVipAlipaySecondAction as its first argument and
                        // NewVipAlipayFirstAction as its second; both get the fragment and the
                        // uncertain event.
                        fragment.childFragmentManager.showConfirmDialog(
                            ConfirmPayResultDialogSetup(
                                NewVipAlipaySecondAction(fragment as NewVIPSubscriptionFragment, event),
                                NewVipAlipayFirstAction(fragment as NewVIPSubscriptionFragment, event)
                            )
                        )
                    }

                    is PayResultEvent.Uncertainty.WeChat -> {
                        fragment.childFragmentManager.showConfirmDialog(
                            ConfirmPayResultDialogSetup(
                                NewVipWeChatSecondAction(fragment as NewVIPSubscriptionFragment, event),
                                NewVipWeChatFirstAction(fragment as NewVIPSubscriptionFragment, event)
                            )
                        )
                    }
                }
            }
            else -> {
                // Reached for every kind other than 0 and 1, for example 2 or -1.
                val event = value as PayResultEvent
                LogManager.i("pay event $event")
                val fragment = fragment as VIPSubscriptionFragment
                fragment.loadingDialog?.let {
                    it.dismiss()
                    fragment.loadingDialog = null
                }

                when (event) {
                    PayResultEvent.Success -> {
                        fragment.childFragmentManager.showResultDialog(VipPaySuccessDialogAction)
                    }

                    PayResultEvent.Failed -> {
                        fragment.childFragmentManager.showResultDialog(PayFailedDialogAction)
                    }

                    is PayResultEvent.Uncertainty.Alipay -> {
                        // The two actions here are a result checker followed by a cache clearer,
                        // each given the fragment and the uncertain Alipay event.
                        fragment.childFragmentManager.showConfirmDialog(
                            ConfirmPayResultDialogSetup(
                                AlipayResultChecker(fragment as VIPSubscriptionFragment, event),
                                AlipayCacheClearer(fragment as VIPSubscriptionFragment, event)
                            )
                        )
                    }

                    is PayResultEvent.Uncertainty.WeChat -> {
                        fragment.childFragmentManager.showConfirmDialog(
                            ConfirmPayResultDialogSetup(
                                WechatResultChecker(fragment as VIPSubscriptionFragment, event),
                                WechatCacheClearer(fragment as VIPSubscriptionFragment, event)
                            )
                        )
                    }
                }
            }
        }
    }
}
