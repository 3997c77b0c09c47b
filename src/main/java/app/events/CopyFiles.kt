/*
 * FileAction pairing source and destination FileEntity lists with a target directory and a flag to
 * delete the original files.
 */
package app.events

import com.britefen.zip.data.model.FileEntity
import java.io.File

data class CopyFiles(
    val dstDir: File,
    val dstFiles: List<FileEntity>,
    val sourceFiles: List<FileEntity>,
    val deleteOriginalFiles: Boolean
) : FileAction()
