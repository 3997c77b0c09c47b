package com.britefen.zip.ui.fileSystem

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.main.LoginActivityModel

/**
 * Same layout as the primary item, filled from a LoginActivityModel with identical field mapping.
 */
internal class FileSystemItemScreenSecondaryItem(
    val item: LoginActivityModel,
    val onClick: () -> Unit,
    val onMenuClick: () -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        CommentActivityBanner(
            title = item.title,
            subTitle = item.subTitle,
            actionTitle = item.buttonTitle,
            onClick = onClick,
            onCloseClick = onMenuClick,
        )
    }
}
