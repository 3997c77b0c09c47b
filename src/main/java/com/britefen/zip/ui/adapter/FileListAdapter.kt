/*
 * Builds the multi-type file list. Each item's own itemType chooses which registered provider
 * binds it. Every provider forwards its clicks to the optional callbacks passed to the
 * constructor, casting items to FileItemState on the way. A diff callback lets list updates
 * animate changed rows instead of redrawing everything.
 */
package com.britefen.zip.ui.adapter

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import app.model.BaseFileItem
import app.model.FileItemState
import app.model.SingleFileItem
import app.adapter.provider.ContentItemProvider

class FileListAdapter(
    fragment: Fragment,
    onItemClick: ((view: ConstraintLayout, item: FileItemState, position: Int) -> Unit)? = null,
    onSingleFileDeleteClick: ((item: FileItemState, position: Int) -> Unit)? = null,
    onSingleFileClick: ((item: FileItemState, position: Int) -> Unit)? = null,
    onPictureClick: ((item: FileItemState, position: Int) -> Unit)? = null
) :
    BaseProviderMultiAdapter<BaseFileItem>() {
    init {
        setDiffCallback(object : DiffUtil.ItemCallback<BaseFileItem>() {
            override fun areItemsTheSame(oldItem: BaseFileItem, newItem: BaseFileItem): Boolean {
                // Single-file items count as the same row when their URIs match, even if other
                // fields differ. That way a changed selection updates the row in place.
                if (oldItem is SingleFileItem && newItem is SingleFileItem) {
                    return oldItem.fileEntity.uri == newItem.fileEntity.uri
                }
                // Other item kinds fall back to equality, so their identity and content checks are
                // the same.
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: BaseFileItem, newItem: BaseFileItem): Boolean {
                return oldItem == newItem
            }

        })

        // Two FileItemProvider2 registrations take their callbacks in different parameter orders.
        // Each forwards item clicks to onItemClick, with the view cast to ConstraintLayout and the
        // item cast to FileItemState, and forwards delete clicks to onSingleFileDeleteClick. The
        // (View, BaseFileItem) callback is ignored in both.
        addItemProvider(
            FileItemProvider2(
                fragment,
                { view: View, position: Int, item: BaseFileItem? -> onItemClick?.invoke(view as ConstraintLayout, item as FileItemState, position) },
                { position: Int, item: SingleFileItem -> onSingleFileDeleteClick?.invoke(item, position) },
                { _: View, _: BaseFileItem -> }
            )
        )
        addItemProvider(
            FileItemProvider2(
                fragment,
                { position: Int, item: SingleFileItem -> onSingleFileDeleteClick?.invoke(item, position) },
                { view: View, position: Int, item: BaseFileItem -> onItemClick?.invoke(view as ConstraintLayout, item as FileItemState, position) },
                { _: View, _: BaseFileItem -> }
            )
        )
        addItemProvider(ContentItemProvider(0))
        // viewType 1 registers item type 4 (single file row) and viewType 0 registers item type 5
        // (picture cell).
        // Every row these providers bind is a FileItemState (FileItem, PictureFileItem).
        addItemProvider(FileItemProvider(fragment, { item, position -> onSingleFileClick?.invoke(item as FileItemState, position) }, 1))
        addItemProvider(FileItemProvider(fragment, { item, position -> onPictureClick?.invoke(item as FileItemState, position) }, 0))
    }

    /**
     * If an itemType has no registered provider, the library cannot bind that row.
     */
    override fun getItemType(data: List<BaseFileItem>, position: Int): Int {
        return data[position].itemType
    }
}
