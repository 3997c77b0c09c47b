/*
 * Connects archive events to MainViewModel. onStart logs and stores a timer built by
 * createTimer(archiveStartTimer(viewModel)) in viewModel.timerJob. onProgress raises
 * viewModel.progress. onFinished passes every constructor value plus the output file and password
 * to archiveFinished.
 */
package com.britefen.zip.ui

import androidx.lifecycle.viewModelScope
import com.britefen.zip.data.model.ArchiveConfig
import com.britefen.zip.ui.fileBrowser.ZipOption
import com.britefen.zip.ui.widget.zip.CompressMode
import com.britefen.zip.util.archiver.ArchiveManager
import dispatchers.AppDispatchers
import kotlinx.coroutines.launch
import app.logging.LogManager
import java.io.File
import kotlin.jvm.internal.Ref

class ArchiveFilesListener(
    private val viewModel: MainViewModel,
    private val finishedFlag: Ref.BooleanRef,
    private val config: ArchiveConfig,
    private val onDone: () -> Unit,
    private val targetFile: File,
    private val zipOption: ZipOption,
    private val compressMode: CompressMode
) : ArchiveManager.EventListener {
    override fun onProgress(progress: Float) {
        // coerceAtLeast keeps progress from moving backwards: if progress is 0.6 and an event
        // reports 0.4, it stays 0.6, while 0.8 replaces it.
        viewModel.progress = viewModel.progress.coerceAtLeast(progress)
        val logger = LogManager.instance
        logger.tag("tryArchiveFiles")
        logger.debug("onProgress: $progress")
    }

    override fun onFinished(output: File, password: String?) {
        // The finish work runs on the IO dispatcher inside viewModelScope, so the callback thread
        // returns at once and the work is cancelled if the view model is cleared.
        viewModel.viewModelScope.launch(AppDispatchers.io) {
            archiveFinished(
                finishedFlag,
                viewModel,
                config,
                output,
                onDone,
                targetFile,
                password,
                zipOption,
                compressMode
            )
        }
    }

    override fun onStart() {
        val logger = LogManager.instance
        logger.tag("tryArchiveFiles")
        logger.debug("onArchiveStart")

        // Assigning timerJob here lets other view model code reach the timer after the archive
        // finishes.
        viewModel.timerJob = viewModel.createTimer(
            archiveStartTimer(viewModel)
        )
    }
}
