/*
 * Opens the zip config dialog for the current file, or shows a prompt when no file is selected.
 */
package com.britefen.zip.ui

import android.net.Uri
import com.britefen.zip.R
import app.events.ZipConfigDialog

fun MainViewModel.showZipConfigDialog() {
    // A null current file gives a null uri.
    val uri = currentFile.value?.let { file -> Uri.fromFile(file) }
    if (uri != null) {
        dispatchAction(ZipConfigDialog(uri, null))
    } else {
        showToast(R.string.please_select_file_first)
    }
}
