/*
 * DrawerItem data holding login, VIP and validity state. It reports view type 4.
 */
package app.ui.model

public data class LoginItem(
    public val isLogin: Boolean,
    public val userName: String?,
    public val icon: String?,
    public val isVip: Boolean,
    public val validTime: String
) : DrawerItem() {
    override fun getViewType(): Int = 4
}
