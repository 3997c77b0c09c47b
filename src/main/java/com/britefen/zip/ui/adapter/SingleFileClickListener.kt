/*
 * Handles a click on a single-file row. Directories go to the provider's onDeleteClick. Every
 * other item goes to onItemClick with the row view and current position, whether or not it can be
 * selected.
 */
package com.britefen.zip.ui.adapter

import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.model.BaseFileItem
import app.model.SingleFileItem

class SingleFileClickListener(
    private val item: BaseFileItem,
    private val provider: FileItemProvider2,
    private val helper: BaseViewHolder,
    private val view: ConstraintLayout,
) : Function1<ConstraintLayout, Unit> {
    override fun invoke(clickedView: ConstraintLayout) {
        if ((item as SingleFileItem).fileEntity.isDirectory) {
            provider.onDeleteClick?.invoke(
                item,
                helper.adapterPosition
            )
        } else {
            provider.onItemClick?.invoke(
                view,
                item,
                helper.adapterPosition
            )
        }
    }
}
