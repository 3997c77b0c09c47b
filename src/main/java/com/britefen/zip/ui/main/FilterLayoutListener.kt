package com.britefen.zip.ui.main

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.component1
import androidx.core.graphics.component2
import com.solveno.common.exts.hideKeyboard
import com.britefen.zip.R
import com.britefen.zip.databinding.FragmentMainBinding
import com.britefen.zip.ui.widget.popwindow.PopWindow
import util.getScreenBounds

internal class FilterLayoutListener(
    private val fragment: MainFragment,
    private val binding: FragmentMainBinding
) : (ConstraintLayout) -> Unit {
    override fun invoke(layout: ConstraintLayout) {
        // Only the top-left screen corner is used; the popup is placed relative to it.
        val (left, top) = getScreenBounds(layout)
        val popupFinalWidth =
            fragment.resources.getDimension(R.dimen.filter_view_width)
        val popupNormalWidth =
            fragment.resources.getDimension(R.dimen.list_item_popup_normal_width)
        val popupMaskWidth =
            fragment.resources.getDimension(R.dimen.filter_view_mask_width)
        // Read before hideKeyboard below, so the popup gets the focus state from tap time.
        val focused = fragment.binding.editText.isFocused
        // The horizontal offset depends on whether the search field currently has focus
        val xoff = if (focused) {
            popupFinalWidth - popupMaskWidth
        } else {
            popupFinalWidth - popupNormalWidth
        }.toInt()
        // Example: final width 200, normal 120, left 500 gives xoff 80, so x is 420; toInt drops
        // fractions.
        PopWindow(
            view = layout,
            contentView = { fragment.FilterPopWindowContent(focused) }
        ).show(left - xoff, top)
        binding.editText.hideKeyboard()
    }
}
