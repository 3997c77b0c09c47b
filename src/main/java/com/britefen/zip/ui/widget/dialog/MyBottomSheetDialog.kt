/*
 * Bottom-sheet dialog fragment whose title, cancel label and list of tappable rows are set through
 * public properties before showing, then read once in onViewCreated to build the view. Rows are
 * built in code: each item adds a 1-dp divider followed by a 44-dp centered TextView to the
 * container. Tapping a row passes the fragment and the item's index to onItemClick, and the cancel
 * button dismisses. Property changes made after onViewCreated do not reach views already built.
 */
package com.britefen.zip.ui.widget.dialog

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import com.solveno.common.exts.setSafeClickListener
import com.britefen.zip.databinding.DialogBottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import bottomsheet.BottomSheetShowListener
import ui.dialog.ListItemData

class MyBottomSheetDialog : BottomSheetDialogFragment() {
    /**
     * Assigned in onCreateView, and being lateinit, any read before then throws.
     */
    private lateinit var binding: DialogBottomSheetBinding

    /**
     * When set, this wins over title; title is only the fallback.
     */
    @StringRes
    var titleResId: Int? = null

    var title: String? = null

    @StringRes
    var cancelResId: Int? = null

    var items: List<ListItemData>? = null

    /**
     * Gets the dialog and the zero-based item index; a row tap does not dismiss, so the handler
     * must call dismiss itself if needed.
     */
    var onItemClick: ((MyBottomSheetDialog, Int) -> Unit)? = null

    /**
     * Resolved on first use, inside the item loop; requireContext throws if the fragment is not
     * attached by then.
     */
    private val dividerColor: Int by lazy {
        ContextCompat.getColor(
            requireContext(),
            com.britefen.zip.R.color.grey_999
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogBottomSheetBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only a BottomSheetDialog gets the show listener; any other dialog type skips it.
        val bottomSheetDialog = dialog
        if (bottomSheetDialog is BottomSheetDialog) {
            bottomSheetDialog.setOnShowListener(BottomSheetShowListener(bottomSheetDialog))
        }

        // Example: titleResId set and title "X" gives the resource string; both null hides the
        // title view.
        val titleStr = titleResId?.let {
            requireContext().getString(it)
        } ?: title
        binding.title.visibility = if (titleStr != null) View.VISIBLE else View.GONE
        titleStr?.let {
            binding.title.text = it
        }

        // Unlike the title, the cancel label has no plain-string fallback, so a null cancelResId
        // always hides the button.
        val cancel = cancelResId?.let {
            getString(it)
        }
        cancel?.let {
            binding.cancel.text = cancel
        }
        binding.cancel.visibility = if (cancel != null) View.VISIBLE else View.GONE
        binding.cancel.setSafeClickListener {
            dismiss()
        }

        // Null or empty items add nothing; three items add six children (divider, row, divider,
        // row, divider, row), so a divider also sits above the first row.
        items?.forEachIndexed { index, item ->
            val divider = View(requireContext())
            divider.setBackgroundColor(dividerColor)
            val dividerLayoutParams = LinearLayoutCompat.LayoutParams(
                LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                resources.getDimension(com.britefen.zip.R.dimen.dp_1)
                    .toInt()
            )
            binding.container.addView(divider, dividerLayoutParams)

            val textColor = ContextCompat.getColor(requireContext(), item.colorResId)
            // Captured when the row is built, so assigning onItemClick later does not change rows
            // already created.
            val onItemClick = onItemClick
            val innerContainer = TextView(context).apply {
                // getDimension already returns pixels for sp_17, so the PX unit stops the size
                // being scaled a second time.
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    this@MyBottomSheetDialog.resources.getDimension(com.britefen.zip.R.dimen.sp_17)
                )
                gravity = Gravity.CENTER
                isClickable = true
                isFocusable = true
                setBackgroundResource(com.britefen.zip.R.drawable.bottom_sheet_item_background)
                setTextColor(textColor)

                setSafeClickListener {
                    onItemClick?.invoke(this@MyBottomSheetDialog, index)
                }
            }
            innerContainer.text = getString(item.textResId)
            val innerContainerLayoutParams = LinearLayoutCompat.LayoutParams(
                LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                resources.getDimension(com.britefen.zip.R.dimen.dp_44)
                    .toInt()
            )
            binding.container.addView(innerContainer, innerContainerLayoutParams)
        }
    }
}
