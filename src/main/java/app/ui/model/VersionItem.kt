/*
 * DrawerItem that wraps a version string. It reports view type 5.
 */
package app.ui.model

public data class VersionItem(
    public val version: String
) : DrawerItem() {
    override fun getViewType(): Int = 5
}
