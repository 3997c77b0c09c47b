/*
 * ActionEvent carrying a list of FileEntity objects, printed by the default data-class toString.
 */
package app.events

import com.britefen.zip.data.model.FileEntity

data class ShareFiles(val files: List<FileEntity>) : ActionEvent()
