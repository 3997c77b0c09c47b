/*
 * Sheet initializer for the file list: invoking it sets the sheet's content to a
 * FileListSheetWrapper. It maps onConfirm to onItemClick and hands the sheet itself down so the
 * cancel button can dismiss it.
 */
package com.britefen.zip.ui

import androidx.compose.ui.text.AnnotatedString
import com.britefen.zip.data.model.FileEntity
import com.britefen.zip.ui.widget.dialog.ComposeBottomSheet

internal class FileListSheetInit(
    private val isLocked: Boolean,
    private val text: AnnotatedString,
    private val files: List<FileEntity>,
    private val onConfirm: () -> Unit,
) : (ComposeBottomSheet) -> Unit {
    override fun invoke(sheet: ComposeBottomSheet) {
        sheet.setContent {
            FileListSheetWrapper(
                isLocked = isLocked,
                text = text,
                files = files,
                onItemClick = onConfirm,
                sheet = sheet,
            )()
        }
    }
}
