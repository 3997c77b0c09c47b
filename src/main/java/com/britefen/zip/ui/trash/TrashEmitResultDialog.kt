/*
 * A function object that makes a given ResultDialog dismissible, then sets the success message and
 * the drawable passed as its error hint.
 */
package com.britefen.zip.ui.trash

import com.solveno.common.widget.dialog.ResultDialog
import com.britefen.zip.R

internal object TrashEmitResultDialog : (ResultDialog) -> Unit {
    override fun invoke(resultDialog: ResultDialog) {
        resultDialog.setDismissible(true)
        resultDialog.setLoading(
            msgId = R.string.dialog_success,
            errorHintId = R.drawable.ic_cool
        )
    }
}
