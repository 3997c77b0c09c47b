/*
 * Handles a picked directory by passing it to the SelectDirectory event's result callback first,
 * then dismissing the dialog fragment that reported it.
 */
package com.britefen.zip.ui

import com.britefen.zip.ui.widget.selectDirectory.DirectorySelectDialogFragment
import app.events.ActionEvent
import app.events.SelectDirectory
import java.io.File

internal class MainActivityReceiveEvent21(
    private val dataHolder: ActionEvent,
    private val it: DirectorySelectDialogFragment
): (File) -> Unit {
    override fun invoke(fileDir: File) {
        (dataHolder as SelectDirectory).result(fileDir)
        it.dismiss()
    }
}
