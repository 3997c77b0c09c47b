/*
 * Supplies the import directory, e.g. as the directory provider for importSelectedFiles.
 */
package com.britefen.zip.ui

import java.io.File

internal suspend fun MainViewModel.importSelectedFilesDirectory(): File {
    return getImportDirectory()
}
