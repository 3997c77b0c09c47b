/*
 * DialogAction with an optional resource id and optional text, both null by default; autoDismiss
 * defaults to true.
 */
package app.events

data class ShowSuccess(
    val res: Int? = null,
    val text: String? = null,
    val autoDismiss: Boolean = true
) : DialogAction()
