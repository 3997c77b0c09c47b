/*
 * Handles the result of a storage access request. On RESULT_OK with a URI, it persists the granted
 * access, refreshes the storage limit in the background and dispatches LoadingState to the view
 * model; any other result is ignored.
 */
package com.britefen.zip.ui

import kotlinx.coroutines.Dispatchers

import timber.log.Timber

import android.app.Activity
import android.content.Intent

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope

import app.events.LoadingState

import kotlinx.coroutines.launch

class StorageAccessResultCallback(
    private val activity: MainActivity,
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.data?.let { data ->
                val flags =
                    result.data?.flags?.and(
                        (Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION),
                    ) ?: 0

                Timber.tag("MainActivity")
                Timber.d(
                    "${"request file access"} resultCode: ${result.resultCode} , data: $data, flags: $flags",
                )

                // takePersistableUriPermission throws SecurityException when no persistable grant
                // exists, and then neither step below runs.
                activity.contentResolver.takePersistableUriPermission(data, flags)

                // The storage limit update is launched on Dispatchers.Default and not awaited, so
                // LoadingState may be dispatched before it finishes.
                activity.lifecycleScope.launch(Dispatchers.Default) {
                    activity.updateStorageAccessLimit()
                }
                activity.viewModel.dispatch(LoadingState.INSTANCE)
            }
        }
    }
}
