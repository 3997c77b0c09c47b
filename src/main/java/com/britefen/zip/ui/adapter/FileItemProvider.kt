/*
 * Binds list rows for files that carry a selection state, using one of two layouts chosen by the
 * constructor's viewType. With viewType 0 it shows a cropped picture cell with a select overlay.
 * Any other viewType shows a rounded thumbnail row with name, modified time and a formatted
 * duration. A full bind loads the image through Glide and wires the click callbacks. A payload
 * bind with payload 1 only refreshes the selected state, so thumbnails are not reloaded when
 * selection changes.
 */
package com.britefen.zip.ui.adapter

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solveno.common.exts.setSafeClickListener
import com.britefen.zip.R
import app.model.BaseFileItem
import app.model.FileItem
import app.model.PictureFileItem
import java.util.concurrent.TimeUnit

class FileItemProvider(
    val fragment: Fragment,
    val onItemClick: ((item: BaseFileItem, position: Int) -> Unit)?,
    val viewType: Int,
) : BaseItemProvider<BaseFileItem>() {
    override val layoutId: Int
        get() = when (viewType) {
            0 -> R.layout.item_picture
            else -> R.layout.item_single_file
        }

    /**
     * This value must equal the itemType of the items meant for this provider, because the adapter
     * picks a provider by item type. viewType 0 matches type 5 and any other value matches type 4.
     */
    override val itemViewType: Int
        get() = when (viewType) {
            0 -> 5
            else -> 4
        }

    override fun convert(
        helper: BaseViewHolder,
        item: BaseFileItem
    ) {
        when (viewType) {
            0 -> {
                // Items of another class are left unbound, so the recycled view keeps whatever it
                // showed before.
                if (item is PictureFileItem) {
                    Glide
                        .with(fragment)
                        .load(item.fileEntity.effectiveUri)
                        .transform(
                            CenterCrop()
                        ).into(
                            helper.getView<ImageView>(R.id.iv_picture)
                        )

                    helper.getView<ImageView>(R.id.iv_select).isSelected = item.isSelected
                    helper.getView<View>(R.id.iv_select_bg).isSelected = item.isSelected
                    helper.getView<View>(R.id.iv_select)

                    // The select area and the whole cell trigger the same callback, so tapping
                    // anywhere toggles selection.
                    helper.getView<ConstraintLayout>(R.id.select_layout).setSafeClickListener {
                        // adapterPosition is read at click time, so it reflects moves since
                        // binding. It is RecyclerView.NO_POSITION (-1) if the row was removed.
                        onItemClick?.invoke(item, helper.adapterPosition)
                    }
                    helper.getView<ConstraintLayout>(R.id.layout_root)
                        .setSafeClickListener {
                            onItemClick?.invoke(item, helper.adapterPosition)
                        }
                }
            }

            else -> {
                if (item is FileItem) {
                    Glide
                        .with(fragment)
                        .load(item.fileEntity.effectiveUri)
                        .transform(
                            CenterCrop(),
                            RoundedCorners(context.resources.getDimension(R.dimen.round_radius).toInt())
                        )
                        .into(helper.getView<ImageView>(R.id.iv_picture))

                    helper.setText(R.id.tv_file_name, item.fileEntity.name)

                    // duration is treated as milliseconds by every TimeUnit conversion below.
                    val milliseconds = item.duration

                    val hours = TimeUnit.MILLISECONDS.toHours(milliseconds)
                    // Minutes and seconds are remainders after removing whole hours and whole
                    // minutes. For example, 3,725,000 ms gives hours 1, minutes 62 − 60 = 2 and
                    // seconds 3725 − 3720 = 5.
                    val minutes = TimeUnit.MILLISECONDS.toMinutes(milliseconds) -
                            TimeUnit.HOURS.toMinutes(
                                TimeUnit.MILLISECONDS.toHours(
                                    milliseconds
                                )
                            )
                    val seconds = TimeUnit.MILLISECONDS.toSeconds(milliseconds) -
                            TimeUnit.MINUTES.toSeconds(
                                TimeUnit.MILLISECONDS.toMinutes(
                                    milliseconds
                                )
                            )

                    // The hour field appears only when needed. 125,000 ms prints "02:05", and
                    // 3,725,000 ms prints "01:02:05".
                    val time = if (hours == 0L) {
                        String.format(
                            "%02d:%02d",
                            minutes,
                            seconds
                        )
                    } else {
                        String.format(
                            "%02d:%02d:%02d",
                            hours,
                            minutes,
                            seconds,
                        )
                    }

                    helper.setText(
                        R.id.tv_description,
                        "${item.fileEntity.formatModified()}  ${context.getString(R.string.video_time_des)}: $time"
                    )
                    helper.getView<ConstraintLayout>(R.id.layout_root).isSelected =
                        item.isSelected
                    helper.getView<ImageView>(R.id.iv_select).isSelected =
                        item.isSelected
                    // The background comes from the item, so one row can be highlighted apart from
                    // its selected state.
                    helper.getView<ConstraintLayout>(R.id.layout_root)
                        .setBackgroundResource(item.highlightBg)

                    helper.getView<ConstraintLayout>(R.id.layout_root).setSafeClickListener {
                        onItemClick?.invoke(item, helper.adapterPosition)
                    }
                    helper.getView<ConstraintLayout>(R.id.select_layout)
                        .setSafeClickListener {
                            onItemClick?.invoke(item, helper.adapterPosition)
                        }
                }
            }
        }
    }

    /**
     * This handles partial updates. Only payload 1 as the first element does anything, and it
     * touches just the selection views. Any other payload leaves the row unchanged and does no
     * full rebind.
     */
    override fun convert(
        helper: BaseViewHolder,
        item: BaseFileItem,
        payloads: List<Any>
    ) {
        when (viewType) {
            0 -> {
                // 圖片局部更新狀態
                if (payloads.firstOrNull() == 1) {
                    // The cast assumes a picture row always holds a PictureFileItem. Any other
                    // class throws ClassCastException.
                    item as PictureFileItem
                    helper.getView<ImageView>(R.id.iv_select).isSelected =
                        item.isSelected
                    helper.getView<View>(R.id.iv_select_bg).isSelected = item.isSelected
                }
            }

            else -> {
                if (payloads.firstOrNull() == 1) {
                    // The cast assumes non-picture rows always hold a FileItem.
                    item as FileItem
                    helper.getView<ConstraintLayout>(R.id.layout_root).isSelected =
                        item.isSelected
                    helper.getView<ImageView>(R.id.iv_select).isSelected =
                        item.isSelected
                }
            }
        }
    }
}
