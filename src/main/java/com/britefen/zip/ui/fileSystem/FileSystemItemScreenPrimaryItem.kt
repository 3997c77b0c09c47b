package com.britefen.zip.ui.fileSystem

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.main.RateActivityModel

/**
 * Item content for the rate-activity banner. The scope is unused, and the banner's title, subtitle and
 * text pass straight through.
 */
internal class FileSystemItemScreenPrimaryItem(
    val item: RateActivityModel,
    val onClick: () -> Unit,
    val onMenuClick: () -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        CommentActivityBanner(
            title = item.title,
            subTitle = item.subTitle,
            actionTitle = item.buttonDescription,
            onClick = onClick,
            onCloseClick = onMenuClick,
        )
    }
}
