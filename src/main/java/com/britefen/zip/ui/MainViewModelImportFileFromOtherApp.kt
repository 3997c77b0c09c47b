/*
 * Imports files shared by another app into the import directory and reports progress as two import
 * events: a start message, then a success event whose file list is also registered as a new
 * archive item.
 */
package com.britefen.zip.ui

import android.net.Uri
import androidx.core.net.toUri
import com.britefen.zip.R
import app.events.StartMessage
import app.events.SuccessImport

internal suspend fun MainViewModel.importFileFromOtherApp(uris: List<Uri>) {
    dispatchImportEvent(
        StartMessage(
            resourceHandler.getString(R.string.importing)
        )
    )

    val importDirectory = getImportDirectory()

    val importFiles = fileDataSource.importFiles(uris, importDirectory)
    val message = resourceHandler.getString(R.string.import_success)
    val importDir = importDirectory.toUri()

    // Password checking on the text is requested by passing true.
    dispatchImportEvent(
        SuccessImport(
            importDir = importDir,
            message = message,
            importFiles = importFiles,
            checkTextPassword = true
        )
    )
}
