/*
 * Holds a message, click handler and modifier, and draws ContinueMigrateFilesBanner with them when
 * invoked from a composable.
 */
package com.britefen.zip.ui.fileSystem

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

private class ContinueMigrateFilesBannerContent(
    val message: String,
    val onClick: () -> Unit,
    val modifier: Modifier,
) {
    @Composable
    operator fun invoke() {
        ContinueMigrateFilesBanner(message, onClick, modifier)
    }
}
