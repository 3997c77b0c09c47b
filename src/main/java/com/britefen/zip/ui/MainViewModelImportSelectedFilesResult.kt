/*
 * Builds the success event for a selected-files import, with the localized success message, the
 * archive directory as a URI and password checking set.
 */
package com.britefen.zip.ui

import android.net.Uri
import androidx.core.net.toUri
import com.britefen.zip.R
import app.events.SuccessImport
import java.io.File

internal suspend fun MainViewModel.importSelectedFilesResult(archiveDirectory: File, selectedFiles: List<Uri>): SuccessImport {
    return SuccessImport(
        resourceHandler.getString(R.string.import_success),
        archiveDirectory.toUri(),
        selectedFiles,
        true
    )
}
