/*
 * Reports a failed rename to the callback as false plus the localized rename-error string from the
 * view model's resources.
 */
package com.britefen.zip.ui

import com.britefen.zip.R
import kotlinx.coroutines.CoroutineScope

class RenameSelectedFileFailureCallback(
    private val callback: (Boolean, String?) -> Unit,
    private val viewModel: MainViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        callback(false, viewModel.resourceHandler.getString(R.string.error_rename_file))
    }
}
