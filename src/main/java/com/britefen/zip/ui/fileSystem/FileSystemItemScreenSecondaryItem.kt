package com.britefen.zip.ui.fileSystem

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import banner.SecondaryBanner

/**
 * Same layout as the primary item, filled from a SecondaryBanner with identical field mapping.
 */
private class FileSystemItemScreenSecondaryItem(
    val item: SecondaryBanner,
    val onClick: () -> Unit,
    val onMenuClick: () -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        commentActivityBanner(
            title = item.title,
            subtitle = item.subtitle,
            text = item.text,
            onClick = onClick,
            onMenuClick = onMenuClick,
        )
    }
}
