/*
 * ActionEvent pairing a styled AnnotatedString title with a list of FileEntity objects.
 */
package app.events

import androidx.compose.ui.text.AnnotatedString
import com.britefen.zip.data.model.FileEntity

data class ShowFileListDialog(val title: AnnotatedString, val fileEntities: List<FileEntity>) :
        ActionEvent()
