/*
 * Opens the sort popup menu beside the tapped layout, then hides the search keyboard. The popup's
 * x is the layout's screen left minus an offset, and its y is the layout's top. The offset is the
 * sort popup width minus either the mask width or the normal width, depending on whether the
 * search field has focus. SortPopWindowContent receives that same focus flag.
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

internal class SortLayoutListener(
    private val fragment: MainFragment,
    private val binding: FragmentMainBinding
) : (View) -> Unit {
    override fun invoke(layout: View) {
        val (left, top) = layout.getScreenBounds()
        val popupFinalWidth =
            fragment.resources.getDimension(R.dimen.sort_view_width)
        val popupNormalWidth =
            fragment.resources.getDimension(R.dimen.sort_view_normal_width)
        val popupMaskWidth =
            fragment.resources.getDimension(R.dimen.sort_view_mask_width)
        val focused = fragment.binding.editText.isFocused
        // The horizontal offset depends on whether the search field currently has focus
        val xoff =
            (if (focused) {
                popupFinalWidth - popupMaskWidth
            } else {
                popupFinalWidth - popupNormalWidth
            }).toInt()
        ComposePopMenu(
            view = layout,
            composable = { SortPopWindowContent(fragment, focused)(this) }
        ).create(left - xoff, top)
        binding.editText.hideKeyboard()
    }
}
