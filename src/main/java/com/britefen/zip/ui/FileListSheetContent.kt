/*
 * Renders UnArchiveFailedFileListItem in a bottom sheet with the given title text and file
 * entities. The cancel click dismisses the sheet through FileListDismissAction, and the confirm
 * click runs the caller's handler.
 */
package com.britefen.zip.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.text.AnnotatedString
import com.britefen.zip.data.model.FileEntity
import com.britefen.zip.ui.main.widget.UnArchiveFailedFileListItem
import com.britefen.zip.ui.widget.dialog.ComposeBottomSheet

internal class FileListSheetContent(
    private val isLocked: Boolean,
    private val text: AnnotatedString,
    private val files: List<FileEntity>,
    private val onItemClick: () -> Unit,
    private val sheet: ComposeBottomSheet,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The nested scroll interop connection lets Compose scrolling work with the view-based
        // nested scroll of its host. Enabled is the inverse of isLocked, so a locked state turns
        // the item off.
        UnArchiveFailedFileListItem(
            title = text,
            fileEntities = files,
            modifier = Modifier.nestedScroll(rememberNestedScrollInteropConnection()),
            cancelClick = FileListDismissAction(sheet),
            confirmClick = onItemClick,
            enabled = !isLocked,
        )
    }
}
