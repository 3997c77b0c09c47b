package com.britefen.zip.ui

import app.events.FailedMessage
import app.events.ImportEvent
import app.events.StartMessage
import app.events.SuccessImport
import com.britefen.zip.R
import com.solveno.common.widget.dialog.ResultDialog

/**
 * Fills the result dialog from an import event: a spinning image while the import starts, then the
 * success or failure message.
 */
internal fun ResultDialog.setContent(event: ImportEvent) {
    when (event) {
        is StartMessage -> setLoading(text = event.message)
        is SuccessImport -> setMessage(text = event.message, imageRes = R.mipmap.zip_success)
        is FailedMessage -> setMessage(text = event.message, imageRes = R.drawable.error_icon)
    }
}

/**
 * Shows a failure with the given text as its title line.
 */
internal fun ResultDialog.setTitle(title: String?) {
    setMessage(text = title, imageRes = R.drawable.error_icon)
}
