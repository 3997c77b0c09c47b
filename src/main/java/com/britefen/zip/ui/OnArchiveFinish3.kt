/*
 * Builds the SuccessImport result for a finished archive: a localized success message, the
 * archive's file Uri, the given uris with the captured uri added, and a true flag.
 */
package com.britefen.zip.ui

import android.net.Uri
import app.events.SuccessImport
import com.britefen.zip.R
import java.io.File

class OnArchiveFinish3(
    private val uri: Uri,
    private val viewModel: MainViewModel
) : suspend (File, List<Uri>) -> SuccessImport {
    override suspend fun invoke(file: File, uris: List<Uri>): SuccessImport {
        val successMessage = viewModel.resourceHandler.getString(R.string.success_message)
        val fileUri = Uri.fromFile(file)
        // The captured uri always goes last, so inputs [a, b] with uri c give [a, b, c].
        val uries = uris.toMutableList() + uri
        return SuccessImport(
            successMessage,
            fileUri,
            uries,
            true
        )
    }
}
