/*
 * Event carrying a purchased product and its pay type, with a custom string form.
 */
package app.event

import app.common.BaseEvent
import com.britefen.user.data.model.Product

data class PurchaseCompleteEvent(val product: Product, val payType: String) : BaseEvent() {
    override fun toString(): String = "OnPurchaseCompleteEvent(product=$product, payType=$payType)"
}
