/*
 * Writes true to the show-comment-prize-banner preference in a coroutine on AppDispatchers.IO,
 * launched in the file system view model's scope, and returns without waiting.
 */
package com.britefen.zip.ui.fileSystem

import androidx.lifecycle.viewModelScope
import dispatchers.AppDispatchers
import kotlinx.coroutines.launch

internal class ShowCommentPrizeBannerLambda(
    private val fragment: FileSystemFragment
) : Function0<Unit> {
    override fun invoke() {
        val viewModel = fragment.fileSystemViewModel
        viewModel.viewModelScope.launch(AppDispatchers.IO) { viewModel.appPreference.setShowCommentPrizeBanner(true) }
    }
}
