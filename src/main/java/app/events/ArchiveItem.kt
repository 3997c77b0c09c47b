/*
 * Event carrying a destination Uri, the FileEntity list to add there and a description; its
 * toString prints the label Item instead of the class name.
 */
package app.events

import android.net.Uri
import files.AddNewFilesEvent
import com.britefen.zip.data.model.FileEntity

data class ArchiveItem(
        val dstDir: Uri,
        val files: List<FileEntity>,
        val description: String
) : AddNewFilesEvent() {
    override fun toString(): String =
            "Item(dstDir=$dstDir, files=$files, description=$description)"
}
