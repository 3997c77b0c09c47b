/*
 * Returns true only for a non-null file that isSafPath accepts for the fragment's context, and
 * only while isEnable is set.
 */
package com.britefen.zip.ui.fileSystem

import storage.isSafPath
import java.io.File

class FileSystemFragmentOnViewCreated6_1(
    private val fragment: FileSystemFragment
) : suspend (File?, Boolean) -> Boolean {
    override suspend fun invoke(file: File?, isEnable: Boolean): Boolean {
        val context = fragment.requireContext()
        return file != null && isSafPath(context, file) && isEnable
    }
}
