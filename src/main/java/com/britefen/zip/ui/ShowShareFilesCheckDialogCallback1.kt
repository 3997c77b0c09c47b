/*
 * Invoking it makes the activity's view model show the zip configuration dialog.
 */
package com.britefen.zip.ui

class ShowShareFilesCheckDialogCallback1(private val activity: MainActivity) : () -> Unit {
    override fun invoke() = activity.viewModel.showZipConfigDialog()
}
