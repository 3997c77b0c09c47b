/*
 * Unpacks a list of archive entries one after another, starting at a given position, and reports
 * each step as events on the view model's flows. Any source reached through a document URI is
 * first copied into a cache folder. Any SAF output target is unpacked into a cache folder and
 * copied across afterwards, so the unpacker only works on plain files. The caller's failedFiles
 * and outputUris sets gather results across the loop. They are then read to pick the completion
 * event and the follow-up step for the chosen unzip option.
 */
package com.britefen.zip.ui

import analytics.UnzipSuccessEvent
import android.net.Uri
import androidx.core.net.toFile
import androidx.core.net.toUri
import com.britefen.zip.data.model.FileEntity
import com.britefen.zip.ui.fileBrowser.UnzipOption
import com.britefen.zip.util.archiver.unArchive.sevenZipJBinding.SevenZipUnArchiver
import app.events.DismissDialog
import event.ShareOutput
import event.ShowOutputDir
import event.ShowOutputFiles
import event.ShowToast
import event.UnArchiveComplete
import event.UnArchiveDismiss
import event.UnArchivePartlyCompleted
import event.UnArchiveProgress
import event.UnArchiveStart
import filecopy.copyFiles
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import saf.isSafFile
import unzip.createOutputDir

/**
 * failedFiles and outputUris are written in place, so anything already in them when the run starts
 * counts toward the final success and failure totals along with the entries added here.
 */
internal class UnArchiveFilesAction(
    val viewModel: MainViewModel,
    private val fileEntities: List<FileEntity>,
    private val startIndex: Int,
    private val failedFiles: MutableSet<FileEntity>,
    private val outputUris: MutableSet<Uri>,
    val outputDir: File,
    private val indexedName: Pair<Int, String>?,
    private val dismissOnDone: Boolean,
    private val unzipOption: UnzipOption?
) {

    /**
     * Returns at once, without raising isUnArchiving, when canUnArchive is false.
     */
    suspend fun run(scope: CoroutineScope) {
        if (!viewModel.canUnArchive()) {
            return
        }
        viewModel.isUnArchiving = true
        Logger.tag("MainViewModel")
        Logger.log("@@@ unArchiveFiles start " + viewModel.unArchiveState)
        val filesCount = fileEntities.size
        // Start is emitted only when at least one entry remains; for example, startIndex 3 with 3
        // entries (lastIndex 2) skips it, and the loop below then runs zero times.
        if (startIndex <= fileEntities.lastIndex) {
            viewModel.unArchiveEvent.emit(UnArchiveStart(filesCount))
        }

        // Removes the cache copies made for SAF sources and outputs
        suspend fun deleteTempFiles() {
            // Runs on IO and completes before the caller goes on.
            withContext(Dispatchers.IO) {
                val cacheDir = viewModel.fileDataSource.getCacheDir()
                File(cacheDir, "unzip_source").deleteRecursively()
                File(cacheDir, "unzip_output").deleteRecursively()
            }
        }

        // Each pass ends in the finally block below, so progress is cleared and cache copies are
        // removed between entries whether the entry succeeded or failed.
        for (index in startIndex..fileEntities.lastIndex) {
            val fileEntity: FileEntity = fileEntities[index]

            // Cancellation is checked before each entry; during an entry the unpacker polls the
            // same flag through its last lambda. On cancel, the current entry is counted as
            // failed, outputs gathered so far are deleted, and the run returns.
            if (viewModel.isUnArchiveCanceled) {
                failedFiles.add(fileEntity)
                viewModel.deleteOutputFiles(outputUris, null)
                viewModel.onUnArchiveCanceled()
                return
            }

            try {
                val isSafOutput = isSafFile(viewModel.storageHelper.context, outputDir)
                val sourceFile: File = if (fileEntity.documentUri != null) {
                    Logger.tag("MainViewModel")
                    Logger.log("@@@ copy source file is SAF file, copy to cache dir first")
                    val sourceDir = File(viewModel.fileDataSource.getCacheDir(), "unzip_source")
                    if (!sourceDir.exists()) {
                        sourceDir.mkdirs()
                    }
                    // copyFiles returns the copied URIs; the first one is this entry's cache copy,
                    // which is converted to a File for the unpacker.
                    viewModel.fileDataSource.copyFiles(sourceDir, listOf(fileEntity.sourceUri)).first().toFile()
                } else {
                    fileEntity.uri.toFile()
                }

                // A SAF target is unpacked into the cache first and copied over afterwards
                val unzipOutput: File
                if (isSafOutput) {
                    val outputRoot = File(viewModel.fileDataSource.getCacheDir(), "unzip_output")
                    if (!outputRoot.exists()) {
                        outputRoot.mkdirs()
                    }
                    unzipOutput = File(outputRoot, sourceFile.nameWithoutExtension)
                    Logger.tag("MainViewModel")
                    Logger.log(
                        "@@@ copy output file is SAF file, use cache dir as temp output file " +
                            unzipOutput.path + ", exists: " + unzipOutput.exists()
                    )
                    // A leftover folder with the same base name is removed, so the copy step below
                    // carries only this archive's contents.
                    if (unzipOutput.exists()) {
                        unzipOutput.deleteRecursively()
                    }
                } else {
                    unzipOutput = createOutputDir(sourceFile, outputDir)
                }

                Logger.tag("MainViewModel")
                Logger.log(
                    "@@@ unzip files \nsource file: " + fileEntity.sourceUri.toString() +
                        ", \noutput uri is " + unzipOutput.toUri()
                )
                // Emitted before unpacking, so the UI shows this entry at zero before the callback
                // reports real progress.
                viewModel.unArchiveEvent.emit(UnArchiveProgress(0.0f, index, filesCount))

                // The password applies only to the entry whose index matches indexedName.first;
                // with indexedName at position 2, entry 2 gets its string and all others get null.
                val password = if (indexedName != null && index == indexedName.first) {
                    indexedName.second
                } else {
                    null
                }
                // Progress from the callback is sent with tryEmit, which does not suspend, so it
                // can be called from inside the unpacker's callback.
                val outputFile = SevenZipUnArchiver.unArchive(
                    sourceFile,
                    unzipOutput,
                    password,
                    { progress: Float ->
                        viewModel.unArchiveEvent.tryEmit(UnArchiveProgress(progress, index, filesCount))
                    },
                    { viewModel.isUnArchiveCanceled }
                )

                var outputUri = outputFile.toUri()
                if (isSafOutput) {
                    Logger.tag("MainViewModel")
                    Logger.log(
                        "@@@ copy unzip files from cache to target, \noutput: " + unzipOutput.toUri() +
                            " \noutputFile: " + outputUri
                    )
                    // The cache URI is replaced by the URI of the copy in outputDir, so outputUris
                    // holds target locations rather than cache paths.
                    outputUri = viewModel.fileDataSource.copyFiles(outputDir, listOf(outputUri)).first()
                }

                Logger.tag("MainViewModel")
                Logger.log("@@@ unArchiveFile index: $index success")
                // Added only after unpacking and any copy both succeed, so the size of this set
                // serves as the success count below.
                outputUris.add(outputUri)
                viewModel.unArchiveEvent.emit(UnArchiveProgress(1.0f, index, filesCount))
                viewModel.onUnArchiveFileSucceeded()
                viewModel.logEvent(UnzipSuccessEvent(fileEntity.fileType.name))
                delay(150L)
            } catch (e: Exception) {
                Logger.tag("MainViewModel")
                Logger.log("@@@ unArchiveFile index: $index failed")
                // The view model decides from the exception and the run's state whether to go on
                // with the next entry. When it returns true the run ends here, and the finally
                // block still runs after this return.
                val shouldStop = viewModel.handleUnArchiveFailure(
                    e,
                    fileEntity,
                    fileEntities,
                    index,
                    dismissOnDone,
                    outputDir,
                    unzipOption,
                    failedFiles,
                    outputUris
                )
                if (shouldStop) {
                    viewModel.clearProgress()
                    viewModel.isUnArchiving = false
                    deleteTempFiles()
                    return
                }
            } finally {
                viewModel.clearProgress()
                deleteTempFiles()
            }
        }

        // Both counts come from the shared sets, so they include any results that were present
        // before this call.
        val successOutputFileCount = outputUris.size
        val failedZipFileCount = failedFiles.size

        Logger.tag("MainViewModel")
        Logger.log("@@@ successOutputFileCount: $successOutputFileCount, failedZipFileCount: $failedZipFileCount")

        // With 3 entries, 3 outputs gives Complete, or Dismiss when an unzip option is set. 2
        // outputs with 1 failure gives PartlyCompleted. 2 outputs with no recorded failure emits
        // nothing here.
        if (successOutputFileCount > 0) {
            if (successOutputFileCount == filesCount) {
                if (unzipOption == null) {
                    Logger.tag("MainViewModel")
                    Logger.log("@@@ send unArchiveEvent Complete")
                    viewModel.unArchiveEvent.emit(UnArchiveComplete)
                } else {
                    Logger.tag("MainViewModel")
                    Logger.log("@@@ send unArchiveEvent Dismiss")
                    viewModel.unArchiveEvent.emit(UnArchiveDismiss())
                }
            } else if (failedZipFileCount > 0) {
                Logger.tag("MainViewModel")
                Logger.log("@@@ send unArchiveEvent PartlyCompleted")
                viewModel.unArchiveEvent.emit(UnArchivePartlyCompleted(failedFiles.toList(), dismissOnDone))
            }
        } else {
            // With no outputs the dialog is dismissed, and failures, if any, are still reported.
            viewModel.sendUiEvent(DismissDialog)
            if (failedZipFileCount > 0) {
                Logger.tag("MainViewModel")
                Logger.log("@@@ send unArchiveEvent PartlyCompleted")
                viewModel.unArchiveEvent.emit(UnArchivePartlyCompleted(failedFiles.toList(), dismissOnDone))
            }
        }

        // Open and Browse pass the output folder along with the URIs; every other option,
        // including null, sends only the URIs.
        if (successOutputFileCount > 0) {
            when (unzipOption) {
                UnzipOption.Open, UnzipOption.Browse ->
                    viewModel.unArchiveResultEvent.emit(ShowOutputDir(outputDir, outputUris.toList()))
                else ->
                    viewModel.unArchiveResultEvent.emit(ShowOutputFiles(outputUris.toList()))
            }
        }

        // Each branch clears isUnArchiving when it finishes, whether or not anything succeeded.
        when (unzipOption) {
            UnzipOption.Open, UnzipOption.Browse -> {
                if (successOutputFileCount > 0) {
                    viewModel.sendUiEvent(DismissDialog)
                    val message = viewModel.context.getString(2131755613)
                    viewModel.sendUiEvent(ShowToast(5, null, message))
                }
                viewModel.isUnArchiving = false
            }
            UnzipOption.Share -> {
                if (successOutputFileCount > 0) {
                    viewModel.clearSelection()
                }
                if (successOutputFileCount > 0) {
                    val title = viewModel.context.getString(2131755359)
                    viewModel.sendShareEvent(ShareOutput(title, outputDir.toUri(), outputUris.toList(), true))
                }
                viewModel.isUnArchiving = false
            }
            // For Save, the flag is cleared inside the callbacks given to launchWithLoading rather
            // than straight away, and the third callback emits ShowOutputFiles again before
            // clearing it.
            UnzipOption.Save -> viewModel.launchWithLoading(
                { outputDir },
                { viewModel.isUnArchiving = false },
                {
                    viewModel.unArchiveResultEvent.emit(ShowOutputFiles(outputUris.toList()))
                    viewModel.isUnArchiving = false
                }
            )
            else -> viewModel.isUnArchiving = false
        }
    }
}
