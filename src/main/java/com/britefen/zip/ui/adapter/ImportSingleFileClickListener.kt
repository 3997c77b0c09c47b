/*
 * Handles a click on a single-file row for import. Directories go to the provider's onDeleteClick.
 * Non-directory items go to onItemClick with the row view, but only when canSelect is true. Items
 * that cannot be selected are ignored.
 */
package com.britefen.zip.ui.adapter

import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.model.BaseFileItem
import app.model.SingleFileItem

class ImportSingleFileClickListener(
    private val item: BaseFileItem,
    private val provider: FileItemProvider2,
    private val helper: BaseViewHolder,
    private val view: ConstraintLayout,
) : Function1<ConstraintLayout, Unit> {
    override fun invoke(clickedView: ConstraintLayout) {
        // The smart cast requires the item to be a SingleFileItem, or it throws
        // ClassCastException.
        item as SingleFileItem

        if (item.fileEntity.isDirectory) {
            provider.onDeleteClick?.invoke(
                item,
                helper.adapterPosition
            )
        } else if (item.canSelect) {
            provider.onItemClick?.invoke(
                view,
                item,
                helper.adapterPosition
            )
        }
    }
}
