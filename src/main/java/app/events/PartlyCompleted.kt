/*
 * ImportState listing the failed FileEntity objects, a home-directory flag and an optional
 * import-button callback that defaults to null.
 */
package app.events

import com.britefen.zip.data.model.FileEntity

data class PartlyCompleted(
        val failedFileEntities: List<FileEntity>,
        val isHomeDir: Boolean,
        val onImportButtonClick: (() -> Unit)? = null,
) : ImportState()
