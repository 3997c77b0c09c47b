/*
 * Supplies a composable lambda that draws the empty-list placeholder from two selection flags and,
 * on click, dispatches IdleState through the fragment's activity-wide view model.
 */
package com.britefen.zip.ui.fileBrowser.timeline

import androidx.compose.runtime.Composable
import app.events.IdleState
import app.operation.FileListEmptyState
import com.britefen.zip.ui.fileBrowser.FileListEmptyItem
import com.google.accompanist.themeadapter.material.MdcTheme

internal class TimelineEmptyContent(
    private val isSelectionMode: Boolean,
    private val hasSelection: Boolean,
    private val fragment: TimelineFragment,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // MdcTheme maps the host's Material theme into Compose so the placeholder matches the
        // surrounding views.
        MdcTheme {
            FileListEmptyItem(
                model = FileListEmptyState(isSelectionMode, hasSelection),
                onClick = { fragment.mainViewModel.dispatch(IdleState.INSTANCE) },
            )
        }
    }
}
