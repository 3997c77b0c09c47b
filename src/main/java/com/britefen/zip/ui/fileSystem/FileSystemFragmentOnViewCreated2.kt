/*
 * Decides whether a file qualifies by checking its path prefix against the app's internal files
 * directory and, when one exists, its external files directory.
 */
package com.britefen.zip.ui.fileSystem

import java.io.File

class FileSystemFragmentOnViewCreated2(
    private val fragment: FileSystemFragment
) : suspend (Boolean, File) -> Boolean {
    // True only for files outside the app's own internal and external storage
    override suspend fun invoke(isDirectory: Boolean, fileItem: File): Boolean {
        val context = fragment.requireContext()
        val isInternalDir = fileItem.path.startsWith(context.filesDir.path)
        val externalDir = context.getExternalFilesDir(null)
        // A null external files directory counts as no match, so only the internal check and the
        // directory flag decide.
        val isExternalDir = externalDir?.path?.let {
            fileItem.path.startsWith(it)
        } ?: false
        return !isInternalDir && !isExternalDir && !isDirectory
    }
}
