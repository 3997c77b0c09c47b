/*
 * DrawerItem with an Int title, an icon and an optional subtitle. It reports view type 2.
 */
package app.ui.model

public data class SimpleArrow(val title: Int, val iconRes: Int, val subTitle: String?) : DrawerItem() {
    override fun getViewType(): Int = 2
}
