package ui.dialog

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.britefen.zip.R

/**
 * One row of MyBottomSheetDialog: its text and text colour.
 */
data class ListItemData(
    @StringRes val textResId: Int,
    @ColorRes val colorResId: Int = R.color.text_black,
)
