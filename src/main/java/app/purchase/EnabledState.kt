/*
 * A buy button state that allows purchase, carrying the price, an optional old price text and
 * whether a coupon applies.
 */
package app.purchase

import android.text.SpannableString

data class EnabledState(val price: String, val oldPrice: SpannableString?, val hasCoupon: Boolean) : BuyButtonState() {
    override fun toString(): String = "Enabled(price=$price, oldPrice=$oldPrice, hasCoupon=$hasCoupon)"
}
