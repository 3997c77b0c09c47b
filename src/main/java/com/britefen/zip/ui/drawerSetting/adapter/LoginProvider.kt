/*
 * Binds the drawer's header row for a login item: VIP items show the user's name and role, and
 * other items show the login title and subtitle strings. The adapter routes items of view type 4
 * here. Full binds and payload binds both go through one binding method. Tapping the header calls
 * an optional callback.
 */
package com.britefen.zip.ui.drawerSetting.adapter

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solveno.common.exts.clickEvent
import com.britefen.zip.R
import g4.RoundedCorners
import j3.DrawerItem
import j3.LoginItem
import k2.convertDpToPixel
import kotlin.collections.u_2

class LoginProvider(
    private val onLoginClick: (() -> Unit)? = null,
) : BaseItemProvider<DrawerItem>() {
    /**
     * The multi-type adapter hands items to this provider only when their view type resolves to 4.
     */
    override val itemViewType: Int = 4
    override val layoutId: Int = R.layout.list_main_header

    override fun convert(
        helper: BaseViewHolder,
        item: DrawerItem
    ) {
        bindLoginItem(helper, item)
    }

    override fun convert(helper: BaseViewHolder, item: DrawerItem, payloads: List<Any>) {
        // Only the first payload decides whether the login header is rebound
        val payload = u_2.H(payloads)
        // Only a payload equal to 1 causes a rebind; any other or null payload leaves the views
        // unchanged.
        if (payload != null && payload == 1) {
            bindLoginItem(helper, item)
        }
    }

    private fun bindLoginItem(helper: BaseViewHolder, item: DrawerItem) {
        // Non-login items return early, so the recycled views keep their previous content.
        if(item !is LoginItem) return
        if (item.isVip) {
            helper.setText(R.id.txtbanner, item.name)
            helper.setText(R.id.txtsubmission, item.role)
        } else {
            helper.setText(R.id.txtbanner, context.getString(R.string.login_title))
            helper.setText(R.id.txtsubmission, context.getString(R.string.login_sub_title))
        }
        // The badge is visible only for VIP items, but its drawable is still set either way, using
        // the pro icon when isPro is true.
        helper.setGone(R.id.iv_vip, !item.isVip)
        helper.setImageResource(R.id.iv_vip, if (item.isPro) R.drawable.ic_vip_pro else R.drawable.ic_vip_yearly)
        val imageView = helper.getView<ImageView>(R.id.avatar)
        Glide
            .with(imageView)
            .load(item.photoUrl)
            .transform(RoundedCorners(convertDpToPixel(2).toInt()))
            .j(R.drawable.ic_person)
            .into(imageView)
        // The listener is reattached on each bind; with no callback given, a tap does nothing.
        helper.getView<ConstraintLayout>(R.id.headerLayout).clickEvent {
            onLoginClick?.invoke()
        }
    }
}
