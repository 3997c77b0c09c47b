/*
 * DrawerItem that carries only a string title. It reports view type 6.
 */
package app.ui.model

public data class SimpleHeader(val title: String) : DrawerItem() {
    override fun getViewType(): Int = 6
}
