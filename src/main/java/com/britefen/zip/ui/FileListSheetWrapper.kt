/*
 * Middle layer of the file list sheet chain. FileListSheetInit creates it inside setContent, and
 * it applies MdcTheme. Inside the theme it builds and invokes FileListSheetContent, passing every
 * field through unchanged.
 */
package com.britefen.zip.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import com.britefen.zip.data.model.FileEntity
import com.britefen.zip.ui.widget.dialog.ComposeBottomSheet
import com.google.accompanist.themeadapter.material.MdcTheme

internal class FileListSheetWrapper(
    private val isLocked: Boolean,
    private val text: AnnotatedString,
    private val files: List<FileEntity>,
    private val onItemClick: () -> Unit,
    private val sheet: ComposeBottomSheet,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Theming is applied here, so FileListSheetContent sets no theme of its own.
        MdcTheme {
            FileListSheetContent(
                isLocked = isLocked,
                text = text,
                files = files,
                onItemClick = onItemClick,
                sheet = sheet,
            )()
        }
    }
}
