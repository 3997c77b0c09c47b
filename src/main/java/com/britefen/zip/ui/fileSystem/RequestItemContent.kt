/*
 * Shows the migration banner using only the model's title, with a click wrapper remembered per
 * onClick, so a null handler gives a banner that ignores clicks.
 */
package com.britefen.zip.ui.fileSystem

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.main.ContinueMigrateFilesModel

internal class RequestItemContent(
    val banner: ContinueMigrateFilesModel,
    val onClick: (() -> Unit)?,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        val onBannerClick = remember(onClick) { NullableClickAction(onClick) }
        ContinueMigrateFilesBanner(banner.title, onBannerClick)
    }
}
