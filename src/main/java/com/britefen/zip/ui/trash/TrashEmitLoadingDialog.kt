/*
 * A function object that puts a given ResultDialog into its loading state with the loading
 * message.
 */
package com.britefen.zip.ui.trash

import com.solveno.common.widget.dialog.ResultDialog
import com.britefen.zip.R

internal object TrashEmitLoadingDialog : (ResultDialog) -> Unit {
    override fun invoke(resultDialog: ResultDialog) {
        resultDialog.setLoading(R.string.dialog_loading)
    }
}
