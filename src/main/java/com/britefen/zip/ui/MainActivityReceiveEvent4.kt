/*
 * Shows a finished import on a ResultDialog: immersive sizing first, then the SuccessImport
 * message with the done icon.
 */
package com.britefen.zip.ui

import com.solveno.common.widget.dialog.BaseDialogFragment
import com.solveno.common.widget.dialog.ResultDialog
import com.britefen.zip.R
import app.events.ImportEvent
import app.events.SuccessImport

private class MainActivityReceiveEvent4(private val state: ImportEvent): (ResultDialog) -> Unit {
    override fun invoke(it: ResultDialog) {
        BaseDialogFragment.setImmersiveDialogSize(it, true)
        // The sizing runs before this cast, so a wrong event type fails after the dialog is
        // resized.
        state as SuccessImport
        it.setMessage(icon = R.drawable.ic_baseline_done_24, message = state.message)
    }
}
