/*
 * Forwards a long press to the provider's onLongClick with the row's current position, but only
 * for selectable SingleFileItem rows.
 */
package com.britefen.zip.ui.adapter

import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.model.BaseFileItem
import app.model.SingleFileItem

class SingleFileLongClickListener(
    private val provider: FileItemProvider2,
    private val helper: BaseViewHolder,
    private val item: BaseFileItem,
) : Function1<ConstraintLayout, Unit> {
    override fun invoke(clickedView: ConstraintLayout) {
        item as SingleFileItem
        if (item.canSelect) {
            provider.onLongClick?.invoke(
                item,
                helper.adapterPosition
            )
        }
    }
}
