package com.britefen.zip.ui.fileSystem

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import banner.PrimaryBanner

/**
 * Item content for a primary banner. The scope is unused, and the banner's title, subtitle and
 * text pass straight through.
 */
private class FileSystemItemScreenPrimaryItem(
    val item: PrimaryBanner,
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
