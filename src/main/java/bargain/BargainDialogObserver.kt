/*
 * Pushes observed values into one BargainDialog's views. The kind number fixed at construction
 * picks the target view, so updating several views takes one instance per kind.
 */
package bargain

import android.text.SpannableString
import androidx.lifecycle.Observer
import com.britefen.user.data.model.PayMethod
import com.britefen.user.ui.buyProduct.bargin.BargainDialog

class BargainDialogObserver(private val dialog: BargainDialog, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> dialog.binding.titleText.setText(value as String?)
            1 -> dialog.binding.descriptionText.setText(value as String?)
            2 -> dialog.binding.priceText.setText(value as String?)
            // Kind 3 casts to SpannableString so spans such as a strikethrough reach the view; a
            // plain String here throws ClassCastException.
            3 -> dialog.binding.oldPriceText.setText(value as SpannableString?)
            else -> when (value as PayMethod) {
                // Kinds other than 0–3 cast to PayMethod, and null throws. Wechat and Alipay each
                // select exactly one payment view; other methods leave both as they were.
                PayMethod.Wechat -> {
                    dialog.binding.alipayView.isSelected = false
                    dialog.binding.wechatView.isSelected = true
                }
                PayMethod.Alipay -> {
                    dialog.binding.alipayView.isSelected = true
                    dialog.binding.wechatView.isSelected = false
                }
                else -> {

                }
            }
        }
    }
}
