/*
 * DialogAction for one FileEntity whose result callback receives a String; onSkip may be null.
 */
package app.events

import com.britefen.zip.data.model.FileEntity

data class GetUnArchivePassword(
    val fileEntity: FileEntity,
    val isInHomeDir: Boolean,
    val onSkip: (() -> Unit)?,
    val result: (String) -> Unit
) : DialogAction()
