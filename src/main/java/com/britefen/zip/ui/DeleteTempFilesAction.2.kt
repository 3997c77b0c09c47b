/*
 * Logs the cache removal and launches DeleteTempFilesLambda in the caller's scope, returning the
 * Job so the caller can wait for or cancel the deletion.
 */
package com.britefen.zip.ui

import timber.log.Timber

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class DeleteTempFilesAction(
    private val scope: CoroutineScope,
    private val viewModel: MainViewModel,
) : () -> Job {
    override fun invoke(): Job {
        Timber.tag("MainViewModel")
        Timber.d("@@@ remove cache dir")

        return scope.launch(q6.u_2.b) {
            DeleteTempFilesLambda(viewModel).invoke()
        }
    }
}
