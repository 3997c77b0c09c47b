/*
 * FileAction listing output FileEntity objects; toString prints them under the label
 * UnArchiveResultDir.
 */
package app.events

import com.britefen.zip.data.model.FileEntity

data class UnArchiveResult(
        val outputFiles: List<FileEntity>
) : FileAction() {
    override fun toString(): String = "UnArchiveResultDir(outputFiles=$outputFiles)"
}
