/*
 * Reports a failed rename as false plus the localized rename-error string; what it passes is
 * identical to RenameSelectedFileFailureCallback.
 */
package com.britefen.zip.ui

import com.britefen.zip.R
import kotlinx.coroutines.CoroutineScope

class RenameSelectedFileResourceCallback(
    private val callback: (Boolean, String?) -> Unit,
    private val viewModel: MainViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        callback(false, viewModel.resourceHandler.getString(R.string.error_rename_file))
    }
}
