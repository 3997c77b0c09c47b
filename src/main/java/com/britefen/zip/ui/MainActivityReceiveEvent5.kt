/*
 * Shows a failed import on a ResultDialog: immersive sizing, then the FailedMessage text with the
 * error icon.
 */
package com.britefen.zip.ui

import com.solveno.common.widget.dialog.BaseDialogFragment
import com.solveno.common.widget.dialog.ResultDialog
import com.britefen.zip.R
import app.events.FailedMessage
import app.events.ImportEvent

private class MainActivityReceiveEvent5(private val state: ImportEvent): (ResultDialog) -> Unit {
    override fun invoke(it: ResultDialog) {
        BaseDialogFragment.setImmersiveDialogSize(it, true)
        // Any ImportEvent other than FailedMessage throws ClassCastException here, after sizing.
        state as FailedMessage
        it.setMessage(
            icon = R.drawable.ic_baseline_error_24,
            message = state.message
        )
    }
}
