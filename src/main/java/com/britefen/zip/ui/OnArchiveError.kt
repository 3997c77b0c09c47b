/*
 * Cleans up after a failed or cancelled archive run: it stops the timer, logs the error, tells the
 * UI, checks the archive URI on the IO dispatcher and records a failed result for analytics.
 */
package com.britefen.zip.ui

import android.net.Uri
import app.event.ZipResultEvent
import app.events.FailedError
import app.events.ProcessingState
import app.logging.LogManager
import com.britefen.zip.ui.widget.zip.CompressMode
import com.britefen.zip.util.archiver.archive.CancelArchiveException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MainViewModel.onArchiveError(
    e: Throwable,
    compressMode: CompressMode,
    archiveUri: Uri?
) {
    timerJob?.cancel()
    timerJob = null

    val logger = LogManager.logger
    logger.tag("tryArchiveFiles")
    logger.logErrorThrowable(e)
    // A cancel emits ProcessingState instead of a failure message.
    if (e is CancelArchiveException) {
        mutableMessageEvents.emit(ProcessingState)
    } else {
        // A null message becomes an empty string.
        mutableMessageEvents.emit(FailedError(e.message ?: ""))
    }

    withContext(Dispatchers.IO) {
        archiveUri?.let(fileContract::checkUri)
    }

    dispatchAnalyseEvent(ZipResultEvent(false, compressMode.displayName))
}
