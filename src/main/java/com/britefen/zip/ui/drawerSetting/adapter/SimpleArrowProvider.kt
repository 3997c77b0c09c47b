/*
 * Binds two drawer row shapes from one class: viewType 0 gives the login header with item type 4,
 * and any other value gives an icon-and-title row with item type 2. Partial updates from
 * DrawerAdapter rebind the header only when payload 1 arrives.
 */
package com.britefen.zip.ui.drawerSetting.adapter

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solveno.common.exts.setSafeClickListener
import com.britefen.zip.R
import ext.toDp
import app.ui.model.DrawerItem
import app.ui.model.LoginItem
import app.ui.model.SimpleArrow
import transform.CircleCropBorderTransform

/**
 * Type 0 binds the login header, any other type binds a simple arrow row.
 */
class SimpleArrowProvider(val clickListener: Function<*>?,
val viewType: Int) :
	BaseItemProvider<DrawerItem>() {

	override val itemViewType: Int
		get() = when (viewType) {
			0 -> 4
			else -> 2
		}

	override val layoutId: Int
		get() = when (viewType) {
			0 -> R.layout.fragment_drawer_setting_header
			else -> R.layout.item_drawer_simple_mode
		}

	@Suppress("UNCHECKED_CAST")
	override fun convert(helper: BaseViewHolder, item: DrawerItem) {
		when (viewType) {
			0 -> bindZipItem(helper, item)
			else -> {
				if (item is SimpleArrow) {
					helper.setImageResource(R.id.imageIcon, item.iconRes)
						.setText(R.id.title, item.title)
						.getView<ConstraintLayout>(R.id.imageNext).setSafeClickListener {
							(clickListener as ((DrawerItem) -> Unit)?)?.invoke(item)
						}
				}
			}
		}
	}

	override fun convert(
		helper: BaseViewHolder,
		item: DrawerItem,
		payloads: List<Any>
	) {
		val payload = payloads.firstOrNull()
		when (viewType) {
			0 -> {
				// Only payload 1, which DrawerAdapter issues for a changed LoginItem, rebinds the
				// header; any other payload leaves it as it is.
				if (payload == 1) {
					bindZipItem(helper, item)
				}
			}
			else -> {
				super.convert(helper, item, payloads)
			}
		}
	}

	private fun bindZipItem(helper: BaseViewHolder, item: DrawerItem) {
		if (item !is LoginItem) return
		if (item.isLogin) {
			helper.setText(R.id.userName, item.userName)
				.setText(R.id.tvValidTime, item.validTime)

		} else {
			helper.setText(R.id.userName, context.getString(R.string.not_login))
				.setText(R.id.tvValidTime, context.getString(R.string.to_login_vip))


		}
		// The badge is shown only when logged in; isVip then picks which of two drawables it
		// shows.
		helper.setGone(R.id.imgVip, !item.isLogin)
		helper.setImageResource(
			R.id.imgVip,
			if (item.isVip) R.drawable.ic_card_vip_zh else R.drawable.ic_vip_flag
		)
		helper.getView<ImageView>(R.id.icon).let {
			// The avatar gets a border 2 dp wide, converted to pixels, and the placeholder shows
			// while the icon loads.
			Glide.with(it)
				.load(item.icon)
				.transform(CircleCropBorderTransform(2.toDp().toInt()))// width of border
				.placeholder(R.drawable.png_head_circle)
				.into(it)
		}

		helper.getView<View>(R.id.clZip).setSafeClickListener {
			(getAdapter() as? DrawerAdapter)?.onLoginClick?.invoke()
		}
	}
}
