/*
 * Reports uncaught coroutine failures of an archive job. It registers under the
 * CoroutineExceptionHandler key, runs the onError callback synchronously, then launches
 * MainViewModel.onArchiveError in viewModelScope with the exception, the compress mode and the URI
 * held by the shared ref.
 */
package com.britefen.zip.ui

import android.net.Uri

import androidx.lifecycle.viewModelScope

import com.britefen.zip.ui.widget.zip.CompressMode

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class ArchiveErrorHandler(
    private val onError: () -> Unit,
    private val viewModel: MainViewModel,
    private val uriRef: Ref.ObjectRef<Uri>,
    private val compressMode: CompressMode,
) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(
        context: CoroutineContext,
        exception: Throwable,
    ) {
        onError()
        // The URI is read here, at failure time, so a later change to the shared ref does not
        // reach the error report.
        val fileUri = uriRef.element
        viewModel.viewModelScope.launch(q6.u_2.a) {
            viewModel.onArchiveError(
                exception = exception,
                compressMode = compressMode,
                uri = fileUri,
            )
        }
    }
}
