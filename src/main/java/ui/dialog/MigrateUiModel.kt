/*
 * Immutable UI state for a migration sheet: resource IDs for the title, button, completion text
 * and icon, plus button enablement and progress; copy() derives updated states.
 */
package ui.dialog

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.britefen.zip.R

data class MigrateUiModel(
    @StringRes val titleRes: Int,
    @StringRes val buttonTextRes: Int,
    val buttonEnable: Boolean,
    val progress: Float,
    @StringRes val completeDescriptionRes: Int?,
    @DrawableRes val completeIconRes: Int = R.drawable.ic_migrate_2sdcard_result_success,
    // Format argument of the migrate sheet's info line.
    val beforeInfo: String = ""
)
