/*
 * Opens the filter popup menu beside the tapped layout, then hides the search keyboard. The popup
 * is anchored at the layout's screen position and shifted left by an offset. The offset is the
 * filter popup width minus either the mask width or the normal width, chosen by search-field
 * focus. The Compose content receives the same focus flag.
 */
package com.britefen.zip.ui.main

import android.view.View
import androidx.core.graphics.component1
import androidx.core.graphics.component2
import com.solveno.common.exts.hideKeyboard
import com.britefen.zip.R
import com.britefen.zip.databinding.FragmentMainBinding
import com.britefen.zip.ui.widget.popwindow.ComposePopMenu
import app.support.getScreenBounds

internal class FilterLayoutListener(
    private val fragment: MainFragment,
    private val binding: FragmentMainBinding
) : (View) -> Unit {
    override fun invoke(layout: View) {
        val (left, top) = layout.getScreenBounds()
        val popupFinalWidth =
            fragment.resources.getDimension(R.dimen.filter_view_width)
        val popupNormalWidth =
            fragment.resources.getDimension(R.dimen.list_item_popup_normal_width)
        val popupMaskWidth =
            fragment.resources.getDimension(R.dimen.filter_view_mask_width)
        val focused = fragment.binding.editText.isFocused
        // The horizontal offset depends on whether the search field currently has focus
        val xoff = if (focused) {
            popupFinalWidth - popupMaskWidth
        } else {
            popupFinalWidth - popupNormalWidth
        }.toInt()
        ComposePopMenu(
            view = layout,
            composable = { MainFragmentShowFilterPopWindow1(fragment, focused)(this) }
        ).create(left - xoff, top)
        binding.editText.hideKeyboard()
    }
}
