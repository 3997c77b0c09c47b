package app.ui.model

/**
 * A blank entry between drawer sections; id tells one gap from another.
 */
public data class IdItem(val id: Int) : DrawerItem() {
    /**
     * View type 3. It must stay distinct from the other drawer item types.
     */
    override fun getViewType(): Int = 3
}
