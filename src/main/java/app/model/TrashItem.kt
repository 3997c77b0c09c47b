package app.model

import androidx.compose.ui.text.AnnotatedString
import com.britefen.zip.data.model.FileEntity

/**
 * One row of the recycle bin: the tb_trash entity, the trashed file and its description line.
 */
data class TrashItem(
    val entity: TrashEntity,
    val file: FileEntity,
    val description: AnnotatedString,
    val isSelected: Boolean
)
