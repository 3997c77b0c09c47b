/*
 * A buy button state that blocks purchase and shows a description instead.
 */
package app.purchase

data class DisabledState(val description: String) : BuyButtonState() {
    override fun toString(): String = "Disabled(description=$description)"
}
