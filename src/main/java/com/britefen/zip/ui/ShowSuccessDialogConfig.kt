/*
 * Configures a result dialog as a success dialog, setting its cancelability, success image, title
 * resource and message text.
 */
package com.britefen.zip.ui

import androidx.annotation.StringRes
import com.solveno.common.widget.dialog.BaseDialogFragment
import com.solveno.common.widget.dialog.ResultDialog
import com.britefen.zip.R

internal class ShowSuccessDialogConfig(
    private val cancelable: Boolean,
    @StringRes private val titleRes: Int?,
    private val message: String?,
) : (ResultDialog) -> Unit {
    override fun invoke(dialog: ResultDialog) {
        // Cancelability is set through the base dialog helper, and a null title or message is
        // assigned as given.
        BaseDialogFragment.applyCancelable(dialog, cancelable)
        dialog.imageRes = R.mipmap.zip_success
        dialog.titleRes = titleRes
        dialog.text = message
    }
}
