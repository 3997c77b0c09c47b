package com.britefen.zip.ui.fileSystem

import app.storage.permission.StorageUtils
import java.io.File

class FileSystemFragmentOnViewCreated6_1(
    private val fragment: FileSystemFragment
) : suspend (File?, Boolean) -> Boolean {
    override suspend fun invoke(file: File?, isEnable: Boolean): Boolean {
        val context = fragment.requireContext()
        // isEnable alone never gives true; the file must also be a SAF path.
        return StorageUtils.isSafPath(context, file) && isEnable
    }
}
