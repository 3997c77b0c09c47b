/*
 * Binds one of four row kinds in a multi-type list, chosen by the constructor's type value. Type 0
 * gives view type 1 with item_file, 1 gives 5 with item_version, 2 gives 3 with item_id, and any
 * other value gives 6 with item_simple_header_drawer. convert casts the item to the class its type
 * expects and fills only the matching view.
 */
package app.adapter.provider

import android.view.View
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.britefen.zip.R
import app.ui.model.DrawerItem
import app.ui.model.IdItem
import app.ui.model.SimpleHeader
import app.ui.model.VersionItem
import app.model.BaseFileItem
import app.model.SimpleTitleItem

class ContentItemProvider<T : Any>(val type: Int) : BaseItemProvider<T>() {

    override val itemViewType: Int
        get() = when (type) {
            0 -> 1
            1 -> 5
            2 -> 3
            else -> 6
        }

    override val layoutId: Int
        get() = when (type) {
            0 -> R.layout.item_file
            1 -> R.layout.item_version
            2 -> R.layout.item_id
            else -> R.layout.item_simple_header_drawer
        }

    override fun convert(helper: BaseViewHolder, item: T) {
        when (type) {
            0 -> {
                item as BaseFileItem
                if (item is SimpleTitleItem) {
                    helper.setText(R.id.tv_name, item.title)
                }
            }
            1 -> {
                item as DrawerItem
                if (item is VersionItem) {
                    helper.setText(R.id.tv_name, item.version)
                }
            }
            2 -> {
                item as DrawerItem
                if (item is IdItem) {
                    // Type 2 shows no text: it sets the guideline view's layout height in pixels
                    // to the item's id, changing the existing params object in place.
                    helper.getView<View>(R.id.guideline).layoutParams.height = item.id
                }
            }
            else -> {
                item as DrawerItem
                item as SimpleHeader
                helper.setText(R.id.tv_name, item.title)
            }
        }
    }
}
