/*
 * Shows the given message on a ResultDialog with the error icon, after applying
 * BaseDialogFragment's immersive dialog sizing.
 */
package com.britefen.zip.ui

import com.solveno.common.widget.dialog.BaseDialogFragment
import com.solveno.common.widget.dialog.ResultDialog
import com.britefen.zip.R

private class MainActivityReceiveEvent10(private val message: String): (ResultDialog) -> Unit {

    override fun invoke(it: ResultDialog) {
        BaseDialogFragment.setImmersiveDialogSize(it, true)
        it.setMessage(message = message, icon = R.drawable.ic_baseline_error_24)
    }
}
