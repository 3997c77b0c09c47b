/*
 * Drawer list adapter that hands each DrawerItem to the provider registered for the item's
 * itemType, and diffs old against new lists so only changed rows rebind. SectionList rows embed a
 * nested copy of this adapter, and the header provider reaches back to it for onLoginClick.
 */
package com.britefen.zip.ui.drawerSetting.adapter

import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import app.ui.model.DrawerItem
import app.ui.model.IdItem
import app.ui.model.LoginItem
import app.ui.model.SectionList
import app.adapter.provider.ContentItemProvider

class DrawerAdapter(
    onAddClick: ((DrawerItem) -> Unit)? = null
) :
    BaseProviderMultiAdapter<DrawerItem>() {

    /**
     * Read when the header's clZip view is clicked, not when it is bound, so it can be set after
     * the list is filled.
     */
    var onLoginClick: (() -> Unit)? = null

    init {
        setDiffCallback(object : DiffUtil.ItemCallback<DrawerItem>() {


            override fun areContentsTheSame(
                oldItem: DrawerItem,
                newItem: DrawerItem
            ): Boolean {
                return if (oldItem is SectionList && newItem is SectionList) {
                    oldItem.data == newItem.data
                } else {
                    oldItem == newItem
                }
            }

            override fun areItemsTheSame(
                oldItem: DrawerItem,
                newItem: DrawerItem
            ): Boolean {
                // Rows of different itemType are never the same row; two IdItem rows of one type
                // match by id alone, so an edited row updates in place.
                return (oldItem.itemType == newItem.itemType) && if (oldItem is IdItem && newItem is IdItem) {
                    oldItem.id == newItem.id
                } else {
                    oldItem == newItem
                }
            }

            override fun getChangePayload(oldItem: DrawerItem, newItem: DrawerItem): Any? {
                // Any change to a LoginItem yields payload 1, which SimpleArrowProvider takes as
                // the cue to rebind only the header's texts, badge and avatar.
                return if (oldItem is LoginItem) {
                    1
                } else {
                    super.getChangePayload(oldItem, newItem)
                }
            }
        })

        addItemProvider(SimpleArrowProvider(onAddClick, 1))
        addItemProvider(SectionListItemProvider(onAddClick))
        addItemProvider(ContentItemProvider(2))
        addItemProvider(ContentItemProvider(1))
        // With viewType 0 this provider serves item type 4, the login header; the one registered
        // with viewType 1 serves type 2.
        addItemProvider(SimpleArrowProvider(null, 0))
        addItemProvider(ContentItemProvider(3))
    }

    override fun getItemType(data: List<DrawerItem>, position: Int): Int = data[position].itemType
}
