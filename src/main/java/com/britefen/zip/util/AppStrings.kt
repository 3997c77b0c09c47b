package com.britefen.zip.util

import android.content.Context
import androidx.documentfile.provider.DocumentFile
import com.britefen.zip.data.model.FileEntity
import com.britefen.zip.data.model.FileType
import app.storage.permission.isSafPath
import java.io.File
import utils.CommonUtils

/**
 * Lists folders of the storage access framework (Android/data from Android 11 on) as entities.
 */
class AppStrings(val context: Context) {

    // Whether file is reached through the storage access framework
    fun isSafPath(file: File): Boolean = context.isSafPath(file)

    /**
     * Walks dir and its subfolders, keeping the documents that filter accepts. Returns null when
     * the caller is no longer active.
     */
    fun listDocumentFiles(
        dir: DocumentFile,
        inactive: Boolean,
        filter: (DocumentFile) -> Boolean
    ): List<FileEntity>? {
        if (inactive) return null
        val result = arrayListOf<FileEntity>()
        dir.listFiles().forEach { child ->
            if (filter(child)) result.add(child.toFileEntity(dir))
            if (child.isDirectory) listDocumentFiles(child, false, filter)?.let { result.addAll(it) }
        }
        return result
    }

    private fun DocumentFile.toFileEntity(parent: DocumentFile): FileEntity {
        val name = name ?: ""
        val mimeType = type ?: ""
        val fileType = if (isDirectory) {
            FileType.Directory
        } else {
            CommonUtils.getFileTypeByMime(mimeType)
                ?: CommonUtils.getFileTypeByName(name)
                ?: FileType.Unknown
        }
        return FileEntity(
            uri = uri,
            name = name,
            modified = lastModified(),
            length = length(),
            dir = DocumentFileManager.toFile(parent)?.path ?: parent.uri.toString(),
            fileType = fileType,
            mimeType = mimeType,
            childCount = if (isDirectory) listFiles().size else 0,
            documentFileUri = uri,
        )
    }
}
