/*
 * DrawerItem with a title, an icon, a checked state and a subtitle that defaults to null. It
 * reports view type 7.
 */
package app.ui.model

public data class SimpleSwitch(
    val title: Int,
    val iconRes: Int,
    val subTitle: String? = null,
    val isChecked: Boolean
) : DrawerItem() {
    override fun getViewType(): Int = 7
}
