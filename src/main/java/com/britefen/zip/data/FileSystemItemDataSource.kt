package com.britefen.zip.data

import android.net.Uri
import app.flow.FileCategoryParams
import com.britefen.zip.data.model.FileCategory
import com.britefen.zip.data.model.FileEntity
import com.britefen.zip.data.model.ImportType
import java.io.File
import java.util.Comparator
import app.main.SortFilterPopWindowUiModel
import app.model.BaseFileItem
import app.model.GroupFileSystemItem
import app.model.SingleFileItem

interface FileSystemItemDataSource {

    /**
     * Lists dir, filters and maps each entity with transform; nextDirectory also lists hidden
     * files.
     */
    suspend fun <T> getFileSystemItemList(
        dir: File,
        comparator: Comparator<FileEntity>,
        nextDirectory: Boolean,
        filterCondition: ((FileEntity) -> Boolean)?,
        transform: (FileEntity) -> T
    ): List<T>

    // Items of one import category, grouped under date titles
    suspend fun getItemListByTimeLine(
        importType: ImportType,
        needChoose: Boolean,
        appIconSize: Int,
        filterCondition: ((FileEntity) -> Boolean)?
    ): List<BaseFileItem>

    suspend fun getPhotoListInDir(path: String): List<SingleFileItem>

    suspend fun getTutorialData(onTransform: (FileEntity) -> BaseFileItem): List<BaseFileItem>

    // The selected uris, by the folder they were selected in
    val fileCountMap: HashMap<Any, MutableSet<Uri>>

    val selectedFileMap: HashMap<Any, MutableSet<Uri>> get() = fileCountMap

    // Every selected uri
    val importedFiles: ArrayList<Uri>

    val selectedUris: List<Uri> get() = importedFiles

    fun getSelectedItems(): List<Uri> = importedFiles

    fun getFilesFiltered(): HashMap<File, MutableList<Uri>> = HashMap<File, MutableList<Uri>>().also { map ->
        fileCountMap.forEach { (dir, uris) -> if (dir is File) map[dir] = uris.toMutableList() }
    }

    fun sortFileItems(items: List<SingleFileItem>, sortModel: SortFilterPopWindowUiModel): ArrayList<GroupFileSystemItem> =
        sortFiles(items, FileCategoryParams(sortType = sortModel.selectedSortType, isAscending = sortModel.isAscending))

    suspend fun importFiles(criteria: ImportType, includeHiddenFiles: Boolean, matchThreshold: Int, onProgress: ((FileEntity) -> Boolean)?) =
        getItemListByTimeLine(criteria, includeHiddenFiles, matchThreshold, onProgress)

    /**
     * The pictures directly in the folder at path.
     */
    suspend fun getFileByPath(path: String): List<SingleFileItem> = getPhotoListInDir(path)

    suspend fun getFilesFiltered(predicate: (FileEntity) -> BaseFileItem): List<BaseFileItem> = getTutorialData(predicate)

    fun sortFiles(
        allFiles: List<SingleFileItem>,
        fileCategoryParams: FileCategoryParams
    ): ArrayList<GroupFileSystemItem>

    // The media duration of the uri in milliseconds
    fun getDurationByUri(uri: Uri): Long
}
