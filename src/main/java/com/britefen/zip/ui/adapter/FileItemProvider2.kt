/*
 * Binds one file row of a multi-type list in one of two modes fixed at construction. Mode 0 draws
 * thumbnails for videos and pictures and shows either a select toggle or a folder arrow. Mode 1
 * draws thumbnails only for pictures, shows a subtitle and swaps checked and unchecked icons. The
 * full convert fills the whole row and wires its clicks, while the payload convert redraws only
 * the part named by the first payload code. Both modes read selection from the item itself, so
 * callers change the item first and then notify the adapter with the matching payload.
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
import com.britefen.zip.data.model.FileEntity
import com.britefen.zip.data.model.FileType
import app.model.BaseFileItem
import app.model.SingleFileItem

/**
 * Single file row. Mode 0 is used by the import list, mode 1 by the file list;
 * the constructor overload that is called picks the mode.
 */
class FileItemProvider2 private constructor(
    private val mode: Int,
    private val fragment: Fragment,
    private val onDeleteClick: (position: Int, item: SingleFileItem) -> Unit,
    private val onItemClick: (view: View, position: Int, item: BaseFileItem) -> Unit,
    private val onLongClick: (View, BaseFileItem) -> Unit
) : BaseItemProvider<BaseFileItem>() {

    /**
     * Mode 0 overload; it differs from the mode 1 overload by parameter order and by its click
     * callback taking a nullable item, which still fits the non-null callback type the primary
     * constructor stores.
     */
    constructor(
        fragment: Fragment,
        onItemClick: (view: View, position: Int, item: BaseFileItem?) -> Unit,
        onDeleteClick: (position: Int, item: SingleFileItem) -> Unit,
        onLongClick: (View, BaseFileItem) -> Unit
    ) : this(0, fragment, onDeleteClick, onItemClick, onLongClick)

    /**
     * Mode 1 overload: the click and delete callbacks swap places compared with the mode 0 one.
     */
    constructor(
        fragment: Fragment,
        onDeleteClick: (position: Int, item: SingleFileItem) -> Unit,
        onItemClick: (view: View, position: Int, item: BaseFileItem) -> Unit,
        onLongClick: (View, BaseFileItem) -> Unit
    ) : this(1, fragment, onDeleteClick, onItemClick, onLongClick)

    /**
     * Mode 0 reports view type 3 and any other mode reports type 2; the adapter uses this value to
     * route each item to a provider, so the type it reports for an item must match.
     */
    override val itemViewType: Int
        get() = when (mode) {
            0 -> 3
            else -> 2
        }

    /**
     * The layout follows the mode the same way, so item_file2 and item_file3 must each contain
     * every view id that the binding for their mode looks up.
     */
    override val layoutId: Int
        get() = when (mode) {
            0 -> R.layout.item_file2
            else -> R.layout.item_file3
        }

    /**
     * Items that are not SingleFileItem fall through both branches and leave the recycled row
     * untouched.
     */
    override fun convert(helper: BaseViewHolder, item: BaseFileItem) {
        when (mode) {
            0 -> if (item is SingleFileItem) {
                val imageView = helper.getView<ImageView>(R.id.img_file_type)
                val fileEntity: FileEntity = item.fileEntity
                // only videos and pictures get a thumbnail
                if (fileEntity.fileType != FileType.Video && fileEntity.fileType != FileType.Picture) {
                    // Clearing first cancels any thumbnail request still pending on this recycled
                    // view, which would otherwise replace the type icon when it finished; the null
                    // background removes the outline that a thumbnail row set.
                    Glide.with(fragment).clear(imageView)
                    helper.setImageResource(R.id.img_file_type, fileEntity.fileType.iconResId)
                    imageView.background = null
                } else {
                    Glide.with(fragment).load(fileEntity.effectiveUri)
                        .placeholder(R.drawable.ic_type_picture)
                        .error(R.drawable.ic_type_picture)
                        .transform(
                            CenterCrop(),
                            RoundedCorners(context.resources.getDimension(R.dimen.small_corner_radius).toInt())
                        )
                        .into(imageView)
                    // The outline is set only for thumbnails, and the other branch resets it.
                    imageView.setBackgroundResource(R.drawable.outline_background_1)
                }
                helper.setText(R.id.tv_file_name, fileEntity.name)

                val multiSelect: Boolean = item.canSelect
                // setVisible keeps the toggle's space when it is hidden, unlike the setGone used
                // in mode 1, so this row does not reflow when selection mode changes.
                helper.setVisible(R.id.tb_select, multiSelect)
                // The arrow shows only for directories outside selection mode; for example, a
                // folder with canSelect true shows the toggle and no arrow.
                helper.setVisible(
                    R.id.img_arrow,
                    !multiSelect && fileEntity.isDirectory
                )

                updateSelectedState(helper, item)
                val cl_container = helper.getView<ConstraintLayout>(R.id.cl_container)
                cl_container.setBackgroundResource(item.selectBg)
                // The position is read when the click happens, not at bind time, so it stays right
                // after rows move; it can be RecyclerView.NO_POSITION (-1) while the row is being
                // removed.
                cl_container.setSafeClickListener {
                    onItemClick.invoke(cl_container, helper.adapterPosition, item)
                }
                // The select toggle reports through onDeleteClick.
                helper.getView<View>(R.id.tb_select).setSafeClickListener {
                    onDeleteClick.invoke(helper.adapterPosition, item)
                }
            }

            else -> if (item is SingleFileItem) {
                val fileEntity: FileEntity = item.fileEntity
                loadFileIcon(fileEntity, helper)
                helper.setText(R.id.tv_file_name, fileEntity.name)
                helper.setText(R.id.tv_file_n, item.subTitle)

                val multiSelect: Boolean = item.canSelect
                // Gone rather than invisible, so the row reflows when selection mode is off.
                helper.setGone(R.id.tb_select, !multiSelect)
                if (multiSelect) {
                    updateCheckedState(helper, item)
                } else {
                    // Outside selection mode only the container highlight is kept and the checked
                    // mark is hidden.
                    helper.getView<ConstraintLayout>(R.id.cl_container).isSelected =
                        item.isSelected || item.hasSelectedChildren
                    helper.setGone(R.id.iv_file_checked, true)
                }
                val cl_container = helper.getView<ConstraintLayout>(R.id.cl_container)
                cl_container.setSafeClickListener {
                    onItemClick.invoke(cl_container, helper.adapterPosition, item)
                }
                helper.getView<View>(R.id.tb_select).setSafeClickListener {
                    onDeleteClick.invoke(helper.adapterPosition, item)
                }
            }
        }
    }

    /**
     * Only the first payload is read, and later ones and unknown codes are ignored; for example,
     * payloads [4, 1] in mode 1 refresh only the subtitle.
     */
    override fun convert(
        helper: BaseViewHolder,
        item: BaseFileItem,
        payloads: List<Any>
    ) {
        when (mode) {
            0 -> when (payloads.firstOrNull()) {
                // The cast throws ClassCastException if a payload is sent for a row whose item is
                // not a SingleFileItem.
                1 -> updateSelectedState(helper, item as SingleFileItem)
            }

            else -> when (payloads.firstOrNull()) {
                1 -> {
                    updateCheckedState(helper, item as SingleFileItem)
                }

                // Code 2 refreshes only the container highlight and leaves the check icons as they
                // are.
                2 -> {
                    val cl_container = helper.getView<ConstraintLayout>(R.id.cl_container)
                    item as SingleFileItem
                    cl_container.isSelected =
                        item.isSelected || item.hasSelectedChildren
                }

                // Code 3 redraws the name, the check icons and the icon together, for when the
                // entity behind the row has changed.
                3 -> {
                    //更新单项
                    item as SingleFileItem
                    val fileEntity: FileEntity = item.fileEntity
                    helper.setText(R.id.tv_file_name, fileEntity.name)
                    updateCheckedState(helper, item)
                    loadFileIcon(fileEntity, helper)
                }

                // Code 4 touches only the subtitle.
                4 -> {
                    item as SingleFileItem
                    helper.setText(R.id.tv_file_n, item.subTitle)
                }
            }
        }
    }

    /**
     * Used by mode 1: unlike mode 0, videos get the static type icon here, and the picture
     * placeholder is a different drawable.
     */
    fun loadFileIcon(fileEntity: FileEntity, helper: BaseViewHolder) {
        val imageView = helper.getView<ImageView>(R.id.img_file_type)
        when (fileEntity.fileType) {
            FileType.Picture -> {
                Glide.with(fragment).load(fileEntity.effectiveUri)
                    .transform(
                        CenterCrop(),
                        RoundedCorners(context.resources.getDimension(R.dimen.small_corner_radius).toInt())
                    )
                    .placeholder(R.drawable.ic_file_picture)
                    .error(R.drawable.ic_file_picture)
                    .into(imageView)
                imageView.setBackgroundResource(R.drawable.outline_background_1)
            }

            else -> {
                // Same reset as in mode 0: any pending load is cancelled before the static icon is
                // set.
                Glide.with(fragment).clear(imageView)
                imageView.background = null
                helper.setImageResource(R.id.img_file_type, fileEntity.fileType.iconResId)
            }
        }
    }

    /**
     * Mode 0 selection: the container highlights when the item or any child is selected, while the
     * check view reflects only the item; for example, a folder with one selected child that is not
     * itself selected is highlighted with its check unselected.
     */
    private fun updateSelectedState(
        helper: BaseViewHolder,
        item: SingleFileItem
    ) {
        val cl_container = helper.getView<ConstraintLayout>(R.id.cl_container)
        cl_container.isSelected =
            item.isSelected || item.hasSelectedChildren
        val iv_file_checked = helper.getView<ImageView>(R.id.iv_file_checked)
        iv_file_checked.isSelected = item.isSelected
    }

    /**
     * Mode 1 selection uses the same highlight rule, but the checked and unchecked icons swap
     * visibility, so exactly one of them shows.
     */
    private fun updateCheckedState(
        helper: BaseViewHolder,
        item: SingleFileItem
    ) {
        val cl_container = helper.getView<ConstraintLayout>(R.id.cl_container)
        cl_container.isSelected =
            item.isSelected || item.hasSelectedChildren
        helper.getView<View>(R.id.iv_file_checked).visibility =
            if (item.isSelected) View.VISIBLE else View.GONE
        helper.getView<View>(R.id.iv_file_unchecked).visibility =
            if (item.isSelected) View.GONE else View.VISIBLE
    }

}
