/*
 * Binds a SectionList row by filling its inner RecyclerView with a fresh DrawerAdapter that holds
 * the section's items, so sections reuse the drawer's row types and pass the same click callback
 * down.
 */
package com.britefen.zip.ui.drawerSetting.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.britefen.zip.R
import com.britefen.zip.util.DividerItemDecorator
import app.ui.model.DrawerItem
import app.ui.model.SectionList

class SectionListItemProvider(private val onItemClick: ((DrawerItem) -> Unit)? = null) :
    BaseItemProvider<DrawerItem>() {

    override val layoutId = R.layout.fragment_drawer_setting_rv

    override val itemViewType = 1


    override fun convert(helper: BaseViewHolder, item: DrawerItem) {
        if (item is SectionList) {
            val recyclerView = helper.getView<RecyclerView>(R.id.rv)
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            val adapter = DrawerAdapter(onItemClick)
            adapter.setList(item.data)
            recyclerView.adapter = adapter
            // A recycled holder keeps its old decoration, so the one shared divider is removed
            // before it is added and repeated binds never stack dividers.
            recyclerView.removeItemDecoration(itemDecorator)
            recyclerView.addItemDecoration(itemDecorator)
        }
    }

    private val itemDecorator by lazy {
        DividerItemDecorator()
    }
}
