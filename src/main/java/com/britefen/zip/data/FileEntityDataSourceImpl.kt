/*
 * Turns files into FileEntity lists from three places: depth-first walks of folders on disk,
 * MediaStore queries for audio, video and pictures, and rows in FileEntityDao. getAppFiles sends
 * each category folder to listFilesCompat, which answers SAF paths from the database and walks
 * other folders with recursiveDir. getFileCount chooses between a walk of the Download folder and
 * a database count checked against disk. The three MediaStore readers share the column constants
 * at the end and keep only rows whose file still exists. Disk and database work is moved off the
 * caller with withContext, but getFilesByTypes and getFileEntity run their queries on the calling
 * context.
 */
package com.britefen.zip.data

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import androidx.core.net.toFile
import androidx.core.net.toUri
import androidx.documentfile.provider.DocumentFile
import utils.CommonUtils
import dagger.hilt.android.qualifiers.ApplicationContext
import extensions.createDocumentFileWrapper
import extensions.isExternalStorageDataUri
import extensions.isFileScheme
import app.files.FileUtils
import app.flow.FileFilter2
import app.flow.FileSortComparators
import app.logging.LogManager
import com.britefen.zip.data.database.FileEntityDao
import com.britefen.zip.data.model.AppCategory
import com.britefen.zip.data.model.FileCategory
import com.britefen.zip.data.model.FileEntity
import com.britefen.zip.data.model.FileType
import com.britefen.zip.util.AppStrings
import storage.StorageUtils
import com.britefen.zip.util.io.UriNoRecognitionException
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 文件数据源实现
 * @see FileEntity
 */
class FileEntityDataSourceImpl @Inject constructor(
    @param:ApplicationContext private val context: Context,
    private val fileEntityDao: FileEntityDao,
    private val documentFileUtils: AppStrings
) : FileEntityDataSource {

    /**
     * 获取目录下的所有文件
     */
    override suspend fun getRecursiveFiles(): List<FileEntity> {
        // The Download folder is walked with FileFilter2(2) and no entity filter, so every file
        // the filter lets through is returned, with each subfolder's files placed where that
        // folder sorts.
        val dir = FileDataSource.downloadDirectory
        val filter = FileFilter2(2)
        val comparator = FileSortComparators.comparatorFor<File>(FileSortType.Default, true)
        return recursiveDir(dir, comparator, filter, null)
    }

    /**
     * Returns the stored rows for those types as they are, without the existence check that
     * countExistingFiles applies.
     */
    override suspend fun getFileEntitiesFromDb(ids: List<FileType>): List<FileEntity> = withContext(Dispatchers.Default) {
        fileEntityDao.getFilesByIds(ids)
    }

    override suspend fun insert(files: List<FileEntity>) {
        fileEntityDao.insert(files)
    }

    /**
     * Types are queried in the order given and their results appended, so [Audio, Picture] yields
     * all audio, then all pictures. A repeated type adds its files twice, and any other type adds
     * nothing.
     */
    override suspend fun getFilesByTypes(types: Array<FileType>, filter: ((FileEntity) -> Boolean)?): List<FileEntity> {
        return try {
            buildList {
                for (type in types) {
                    when (type) {
                        FileType.Audio -> addAll(queryAudioFiles(filter))
                        FileType.Video -> addAll(queryVideoFiles(filter))
                        FileType.Picture -> addAll(queryPictureFiles(filter))
                        else -> emptyList<FileEntity>()
                    }
                }
            }
        } catch (e: Exception) {
            // One failing query, such as one with a missing required column, discards the results
            // of every type, not just its own.
            emptyList()
        }
    }

    override suspend fun getAppFiles(
        category: AppCategory,
        filter: ((FileEntity) -> Boolean)?
    ): List<FileEntity> {
        // Each folder of the category is listed on its own and the lists are joined in the
        // category's order, so a folder nested inside another listed folder yields its files
        // twice.
        return category.files.flatMap {
            listFilesCompat(it, filter)
        }
    }

    /**
     * Both branches touch the disk or the database, so the whole count runs on IO.
     */
    override suspend fun getFileCount(fileCategory: FileCategory): Int = withContext(Dispatchers.IO) {
        // Download counts the files that its list walks in the Download folder. The others count
        // only ids whose file still exists; ids with no database row are not counted.
        if (fileCategory == FileCategory.Download) getRecursiveFiles().size
        else countExistingFiles(fileCategory.fileTypes)
    }

    /**
     * A file-scheme uri is read straight from disk, and an external-storage data uri goes through
     * a DocumentFile wrapper. Any other uri throws UriNoRecognitionException rather than returning
     * null.
     */
    override fun getFileEntity(uri: Uri): FileEntity? {
        return when {
            uri.isFileScheme() -> FileUtils.createFileEntity(context, uri.toFile())

            uri.isExternalStorageDataUri -> {
                // A null DocumentFile and a null wrapper both end in the same exception, so
                // callers cannot tell which step failed.
                val documentFile = DocumentFile.fromSingleUri(context, uri) ?: throw UriNoRecognitionException
                val documentFileWrapper = createDocumentFileWrapper(context, documentFile) ?: throw UriNoRecognitionException
                FileUtils.createFileEntityFromWrapper(documentFileWrapper)
            }

            else -> throw UriNoRecognitionException
        }
    }

    override suspend fun createFileEntity(file: File): FileEntity {
        return withContext(Dispatchers.IO) {
            FileUtils.createFileEntity(context, file)
        }
    }

    override suspend fun getPicturesInDir(
        dir: String
    ): List<FileEntity> {
        return withContext(Dispatchers.IO) {
            // FileEntity.dir holds the parent directory, so only pictures directly in dir are
            // kept, not those in its subdirectories.
            queryPictureFiles { it.dir == dir }
        }
    }

    /**
     * 递归遍历目录，按 [comparator] 排序后生成文件实体
     */
    private suspend fun recursiveDir(
        dir: File,
        comparator: Comparator<File>,
        dirFilter: FileFilter2,
        fileFilter: ((FileEntity) -> Boolean)?
    ): List<FileEntity> = withContext(Dispatchers.IO) {
        // Entities are appended in sorted order, with a subfolder's whole subtree inserted at that
        // folder's position.
        val result = ArrayList<FileEntity>()
        // listFiles gives null when dir cannot be listed as a folder, and orEmpty turns that into
        // an empty result. Sorting uses the File comparator before any entity is built.
        val children = dir.listFiles(dirFilter)?.sortedWith(comparator).orEmpty()
        for (child in children) {
            // The same dirFilter applies at every level, so a folder it rejects is never entered.
            // Folders themselves never become entities.
            if (child.isDirectory) {
                result += recursiveDir(child, comparator, dirFilter, fileFilter)
            } else {
                val entity = FileUtils.createFileEntity(context, child)
                // fileFilter sees only files, and only after the entity is built, so each rejected
                // file still costs one createFileEntity call.
                if (fileFilter == null || fileFilter(entity)) {
                    result += entity
                }
            }
        }
        result
    }

    private suspend fun listFilesCompat(
        file: File,
        fileFilter: ((FileEntity) -> Boolean)?
    ): List<FileEntity> {
        // isSafPath picks the branch: such folders are answered from the database, and all others
        // by walking the disk.
        if (documentFileUtils.isSafPath(file)) {
            // 检查是否已获得 SAF 持久化权限，未获得则跳过该目录
            if (!StorageUtils.hasPersistedAndroidDataPermission(context)) {
                return emptyList()
            }
            // 使用数据库模糊匹配，无需遍历磁盘
            val allowedTypes = ArrayList(CommonUtils.allowedFileTypes)
            // SQL LIKE prefix match. For example, "/x/Android/data%" also matches
            // "/x/Android/data/pkg/a.zip", so all descendants come back in one query. It matches
            // sibling folders that start with the same name too, so only file.path and the
            // folders below it are kept.
            val like = "${file.path}%"
            // Returns every stored row of an allowed type whose path matches the LIKE prefix; the
            // checks below narrow that set.
            val entities = fileEntityDao.queryFilesByPathAndParent(allowedTypes, like)
            // A row without documentFileUri compares null to true and is dropped. For file.path
            // "/x/Android/data", a row with dir "/x/Android/data/pkg" passes the startsWith check,
            // and one with dir "/x/Android/data" passes the equality check. Each row reaching the
            // first check costs one provider lookup.
            return entities.filter {
                it.documentFileUri?.let { uri -> DocumentFile.fromSingleUri(context, uri)?.exists() } == true
                        && (it.dir == file.path || it.dir.startsWith("${file.path}/"))
                        && if (fileFilter != null) fileFilter(it) else true
            }
        } else {
            // Disk folders are walked with FileFilter2(1), not the FileFilter2(2) used by
            // getRecursiveFiles, and the caller's fileFilter is applied to each file.
            val dirFilter = FileFilter2(1)
            val comparator = FileSortComparators.comparatorFor<File>(FileSortType.Default, true)
            return recursiveDir(file, comparator, dirFilter, fileFilter)
        }

    }

    /**
     * Counts only the rows whose file still exists. A row with documentFileUri is checked through
     * the document provider. Any other row must hold a file-scheme uri, since toFile throws
     * otherwise and the exception leaves getFileCount.
     */
    private suspend fun countExistingFiles(ids: List<FileType>): Int {
        return fileEntityDao
            .getFilesByIds(ids)
            .filter {
                val documentFileUri = it.documentFileUri
                if (documentFileUri != null) {
                    val documentFile = DocumentFile.fromSingleUri(context, documentFileUri)
                    documentFile != null && documentFile.exists()
                } else {
                    it.uri.toFile().exists()
                }
            }
            .size
    }

    /**
     * Reads every external image row, newest first, and builds a Picture entity for each row whose
     * _data path exists on disk. The audio and video readers below follow the same steps.
     */
    private fun queryPictureFiles(fileFilter: ((FileEntity) -> Boolean)?): ArrayList<FileEntity> {
        val audios = ArrayList<FileEntity>()

        val projection = arrayOf(DISPLAY_NAME, DATE_MODIFIED, SIZE, MIME_TYPE, PATH)

        // The resolver may return a null cursor, which leaves the list empty. use closes the
        // cursor even if reading a row throws.
        val cursor = context.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            projection,
            null,
            null,
            SORT_DATE
        )
        cursor?.use {
            // These four columns are required. A missing one makes getColumnIndexOrThrow throw,
            // which getFilesByTypes catches and getPicturesInDir does not.
            val displayName = it.getColumnIndexOrThrow(DISPLAY_NAME)
            val modified = it.getColumnIndexOrThrow(DATE_MODIFIED)
            val size = it.getColumnIndexOrThrow(SIZE)
            val mimeType = it.getColumnIndexOrThrow(MIME_TYPE)

            // The path column is optional. Without it every path is the empty string,
            // File("").exists() is false, and the method logs once and returns an empty list.
            val documentPathIndex = try {
                it.getColumnIndexOrThrow(PATH)
            } catch (e: Exception) {
                LogManager.error(e)
                null
            }

            while (it.moveToNext()) {
                val name = it.getStringSafe(displayName).orEmpty()
                // MediaStore stores date_modified in seconds; the entity scales it to
                // milliseconds, so 1,500 becomes 1,500,000.
                val millis = it.getLong(modified)
                val fileSize = it.getLong(size)

                val path = (documentPathIndex?.let { index -> it.getString(index) }) ?: ""

                val mimeTypeString = it.getStringSafe(mimeType).orEmpty()

                val file = File(path)
                // Rows whose file has been removed or whose path is blank are skipped, so every
                // returned entity pointed at an existing file when the query ran.
                if (file.exists()) {
                    val fileUri = file.toUri()
                    val entity = FileEntity(
                        uri = fileUri,
                        name = name,
                        modified = millis * 1000,
                        length = fileSize,
                        dir = file.parent ?: "",
                        fileType = FileType.Picture,
                        mimeType = mimeTypeString
                    )
                    if (fileFilter == null || fileFilter(entity)) {
                        audios += entity
                    }
                }
            }
        }

        return audios
    }

    /**
     * Same steps as queryPictureFiles, run against the audio table, with each entity tagged Audio.
     */
    private fun queryAudioFiles(fileFilter: ((FileEntity) -> Boolean)?): ArrayList<FileEntity> {
        val audios = ArrayList<FileEntity>()

        val projection = arrayOf(DISPLAY_NAME, DATE_MODIFIED, SIZE, MIME_TYPE, PATH)

        val cursor = context.contentResolver.query(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            projection,
            null,
            null,
            SORT_DATE
        )
        cursor?.use {
            val displayName = it.getColumnIndexOrThrow(DISPLAY_NAME)
            val modified = it.getColumnIndexOrThrow(DATE_MODIFIED)
            val size = it.getColumnIndexOrThrow(SIZE)
            val mimeType = it.getColumnIndexOrThrow(MIME_TYPE)

            val documentPathIndex = try {
                it.getColumnIndexOrThrow(PATH)
            } catch (e: Exception) {
                LogManager.error(e)
                null
            }

            while (it.moveToNext()) {
                val name = it.getStringSafe(displayName).orEmpty()
                val millis = it.getLong(modified)
                val fileSize = it.getLong(size)

                val path = (documentPathIndex?.let { index -> it.getString(index) }) ?: ""

                val mimeTypeString = it.getStringSafe(mimeType).orEmpty()

                val file = File(path)
                if (file.exists()) {
                    val fileUri = file.toUri()
                    val entity = FileEntity(
                        uri = fileUri,
                        name = name,
                        modified = millis * 1000,
                        length = fileSize,
                        dir = file.parent ?: "",
                        fileType = FileType.Audio,
                        mimeType = mimeTypeString
                    )
                    if (fileFilter == null || fileFilter(entity)) {
                        audios += entity
                    }
                }
            }
        }

        return audios
    }

    /**
     * Same steps run against the video table, with each entity tagged Video; getFilesByTypes is
     * its only caller here.
     */
    private fun queryVideoFiles(fileFilter: ((FileEntity) -> Boolean)?): ArrayList<FileEntity> {
        val videos = ArrayList<FileEntity>()

        val projection = arrayOf(DISPLAY_NAME, DATE_MODIFIED, SIZE, MIME_TYPE, PATH)

        val cursor = context.contentResolver.query(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            projection,
            null,
            null,
            SORT_DATE
        )
        cursor?.use {
            val displayName = it.getColumnIndexOrThrow(DISPLAY_NAME)
            val modified = it.getColumnIndexOrThrow(DATE_MODIFIED)
            val size = it.getColumnIndexOrThrow(SIZE)
            val mimeType = it.getColumnIndexOrThrow(MIME_TYPE)

            val documentPathIndex = try {
                it.getColumnIndexOrThrow(PATH)
            } catch (e: Exception) {
                LogManager.error(e)
                null
            }

            while (it.moveToNext()) {
                val name = it.getStringSafe(displayName).orEmpty()
                val millis = it.getLong(modified)
                val fileSize = it.getLong(size)

                val path = (documentPathIndex?.let { index -> it.getString(index) }) ?: ""

                val mimeTypeString = it.getStringSafe(mimeType).orEmpty()

                val file = File(path)
                if (file.exists()) {
                    val fileUri = file.toUri()
                    val entity = FileEntity(
                        uri = fileUri,
                        name = name,
                        modified = millis * 1000,
                        length = fileSize,
                        dir = file.parent ?: "",
                        fileType = FileType.Video,
                        mimeType = mimeTypeString
                    )
                    if (fileFilter == null || fileFilter(entity)) {
                        videos += entity
                    }
                }
            }
        }

        return videos
    }

    /**
     * Any exception from getString is printed and turned into null, which the readers then replace
     * with an empty string.
     */
    private fun Cursor.getStringSafe(columnIndex: Int): String? {
        return try {
            getString(columnIndex)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private companion object {
        /**
         * Column names of MediaStore rows. PATH is the _data column holding the absolute file
         * path, and SORT_DATE is passed as the sort order to every query.
         */
        const val DISPLAY_NAME = "_display_name"
        const val DATE_MODIFIED = "date_modified"
        const val SIZE = "_size"
        const val MIME_TYPE = "mime_type"
        const val PATH = "_data"
        const val SORT_DATE = "date_modified DESC"
    }
}
