/*
 * Completes an archive run: it picks the result URI, runs the callback, reports to the view model
 * and dispatches a ZipResultEvent. When shouldMoveRef is false, the result is fileFolder's URI.
 * Otherwise the flag is cleared, fileFolder's URI is passed with the savePath folder to listFiles,
 * and the first URI returned is taken.
 */
package com.britefen.zip.ui

import android.net.Uri
import androidx.core.net.toFile
import androidx.core.net.toUri
import com.britefen.zip.data.model.ArchiveConfig
import com.britefen.zip.ui.fileBrowser.ZipOption
import com.britefen.zip.ui.widget.zip.CompressMode
import app.event.ZipResultEvent
import java.io.File
import kotlin.jvm.internal.Ref

class ArchiveOnFinished(
    private val shouldMoveRef: Ref.BooleanRef,
    private val viewModel: MainViewModel,
    private val archiveConfig: ArchiveConfig,
    private val fileFolder: File,
    private val callback: () -> Unit,
    private val outputFile: File,
    private val password: String?,
    private val zipOption: ZipOption,
    private val compressMode: CompressMode,
) {
    suspend operator fun invoke() {
        val safFile: Uri = if (shouldMoveRef.element.not()) {
            fileFolder.toUri()
        } else {
            // Cleared before the transfer, so a later invocation with the same reference takes the
            // plain branch.
            shouldMoveRef.element = false
            // 输出位于 SAF 时，先复制到保存目录
            val saveDir = archiveConfig.savePath.toFile()
            viewModel.fileDataSource.listFiles(saveDir, listOf(fileFolder.toUri())).first()
        }
        callback()
        viewModel.onArchiveFinish(outputFile, safFile, password, zipOption)
        // noPwd is true only when password is null.
        viewModel.dispatchAnalyseEvent(
            ZipResultEvent(
                noPwd = password == null,
                compressLevel = compressMode.displayName
            )
        )
    }
}
