/*
 * UI state carrying a message and the deleted FileEntity list; toString prints it under the label
 * Complete.
 */
package app.events

import com.britefen.zip.data.model.FileEntity

data class CompleteDelete(val message: String, val deleteFiles: List<FileEntity>) : UiState() {
    override fun toString(): String = "Complete(message=$message, deleteFiles=$deleteFiles)"
}
