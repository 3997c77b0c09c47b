/*
 * Packs the user's selected entries into one archive saved in the folder given by uri. After the
 * zip and folder checks, it builds a config and turns every selected URI into a file entity. It
 * then picks an output file, and stores an archiver from ArchiverFactory on the view model before
 * starting it. The output URI is written into outputUriRef. A BooleanRef that records whether
 * output was staged under zip_output is handed to ArchiveFilesListener as shouldMoveRef.
 */
package com.britefen.zip.ui

import android.net.Uri
import androidx.core.net.toFile
import androidx.core.net.toUri
import com.britefen.zip.data.model.ArchiveConfig
import com.britefen.zip.data.model.ArchiverType
import com.britefen.zip.ui.fileBrowser.ZipOption
import com.britefen.zip.ui.widget.zip.CompressMode
import com.britefen.zip.util.archiver.ArchiverFactory
import com.britefen.zip.util.io.UriNoRecognitionException
import app.events.FailedError
import app.events.ProcessingState
import files.nextAvailableFile
import logging.Log
import storage.isSafPath
import uris.isExternalStorageDataUri
import uris.isFileUri
import java.io.File
import kotlin.jvm.internal.Ref

class ArchiveFilesBlock(
    private val viewModel: MainViewModel,
    private val uri: Uri,
    private val compressMode: CompressMode,
    private val archiveName: String,
    private val password: String?,
    private val outputUriRef: Ref.ObjectRef<Uri>,
    private val callback: () -> Unit,
    private val zipOption: ZipOption,
) {
    /**
     * Returns quietly, with no event, when the view model refuses zipping.
     */
    suspend operator fun invoke() {
        if (!viewModel.canZip()) {
            return
        }

        val path = uri.path
        if (path.isNullOrEmpty()) {
            viewModel.eventFlow.emit(FailedError("文件路径不能为空"))
            return
        }
        // toFile needs a file-scheme URI; the path check above only rejects a null or empty path.
        val fileFolder = uri.toFile()
        if (!fileFolder.exists()) {
            viewModel.eventFlow.emit(FailedError("文件夹不存在"))
            return
        }

        val archiverType = when (compressMode) {
            CompressMode.FAST -> ArchiverType.Zip
            CompressMode.BEST -> ArchiverType.SevenZ
        }
        // A null password becomes an empty string here, and savePath is the target folder URI
        // itself.
        val archiveConfig = ArchiveConfig(
            fileName = archiveName, savePath = uri, password = password.orEmpty(),
            archiverType = archiverType
        )

        Log.tag("tryArchiveFiles")
        Log.d("@@@ archiveConfig $archiveConfig")
        viewModel.eventFlow.emit(ProcessingState)

        // File URIs map straight to entities. External-storage data URIs are passed with the
        // zip_source directory to listFiles, and the first returned URI is used, so an empty
        // result throws. Any other URI throws UriNoRecognitionException after ProcessingState has
        // already been emitted.
        val files = viewModel.getAllSelectedFiles().map { uri ->
            if (uri.isFileUri) {
                // 文件直接读取
                viewModel.fileEntityDataSource.getFileEntity(uri)
            } else if (uri.isExternalStorageDataUri) {
                // SAF 将文件复制到技术壳中
                val tempDir = File(viewModel.fileDataSource.getStorageRoot(), "zip_source")
                if (tempDir.exists().not()) {
                    tempDir.mkdirs()
                }
                val safFileUri = viewModel.fileDataSource.listFiles(tempDir, listOf(uri)).first()
                viewModel.fileEntityDataSource.getFileEntity(safFileUri)
            } else {
                throw UriNoRecognitionException.instance
            }
        }

        // 压缩输出文件
        val archiveOutputFile = File(archiveConfig.savePath.toFile(), archiveConfig.fileName)
        val isArchiveOutputFileOnSaf = Ref.BooleanRef()
        // For a SAF target, output goes into zip_output under the storage root with the same name,
        // and any existing entry there is deleted first; otherwise the target file goes through
        // nextAvailableFile.
        val out = if (viewModel.documentFileManager.context.isSafPath(archiveOutputFile)) {
            isArchiveOutputFileOnSaf.element = true
            // 意味着如果使用 SAF 存储，得先放到技术壳面，之后 move 到 SAF 中
            File(File(viewModel.fileDataSource.getStorageRoot(), "zip_output").apply {
                if (!exists()) mkdirs()
            }, archiveConfig.fileName).also {
                if (it.exists()) {
                    it.deleteRecursively()
                }
            }
        } else {
            archiveOutputFile.nextAvailableFile()
        }
        // Set before archiving begins, so for a SAF target the caller holds the staged file's URI,
        // not the final location.
        outputUriRef.element = out.toUri()
        Log.tag("tryArchiveFiles")
        Log.d("@@@ archiveOutputFile: " + out.path)
        viewModel.resetProgressTimer()
        viewModel.archiver = ArchiverFactory.create(
            archiveConfig, ArchiveFilesListener(
                viewModel = viewModel,
                shouldMoveRef = isArchiveOutputFileOnSaf,
                archiveConfig = archiveConfig,
                callback = callback,
                fileFolder = fileFolder,
                zipOption = zipOption,
                compressMode = compressMode,
            )
        )
        // The archiver was assigned just above, so this call runs it with the resolved entities
        // and the config password, which is never null.
        viewModel.archiver?.archive(
            files = files,
            outputFile = out,
            password = archiveConfig.password
        )
    }
}
