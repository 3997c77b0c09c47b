/*
 * DrawerItem that groups a nested list of DrawerItems. It reports view type 1.
 */
package app.ui.model

public data class SectionList(val data: List<DrawerItem>) : DrawerItem() {
    override fun getViewType(): Int = 1
}
