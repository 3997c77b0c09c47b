/*
 * Loads the files for one import type and sub-category, both read from the saved state, and
 * publishes them as LiveData together with scanning and refreshing signals. At creation it loads
 * once, then loads again each time the data source's file-list flow reports ScanSignal.Complete.
 * updateData chooses a filter by category, has FileSystemItemDataSource import the matching files
 * and posts the result. isRefreshing merges the local refreshing and scanning flags with the data
 * source's two flows, and is false whenever scanning is true. For video, a second list with
 * durations and selection flags follows the first.
 */
package com.britefen.zip.ui.fileBrowser.timeline

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.events.EventCollector
import app.flow.ScanSignal
import app.flow.Start
import app.model.BaseFileItem
import app.model.FileItem
import com.britefen.zip.data.FileDataSource
import com.britefen.zip.data.FileSystemItemDataSource
import com.britefen.zip.data.model.AppCategory
import com.britefen.zip.data.model.FileCategory
import com.britefen.zip.data.model.FileEntity
import com.britefen.zip.data.model.FileType
import com.britefen.zip.data.model.ImportType
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import com.britefen.zip.R

@HiltViewModel
class TimeLineViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val fileSystemItemDataSource: FileSystemItemDataSource,
    private val fileDataSource: FileDataSource
) : ViewModel() {

    /**
     * Both keys must be present in the saved state; the !! throws if the screen is opened without
     * them.
     */
    val importType: ImportType = savedStateHandle.get<ImportType>("IMPORT_TYPE_KEY")!!
    private val subCategoryIndex: Int = savedStateHandle.get<Int>("SUB_CATEGORY_INDEX_KEY")!!
    /**
     * Joins the import type's string form and the index with a colon, so sub-category 2 ends in
     * ":2".
     */
    val importKey: String = importType.toString() + ":" + subCategoryIndex

    private val mutableFileList = MutableLiveData<List<BaseFileItem>?>()
    /**
     * This is the same object as mutableFileList, not a read-only view of it.
     */
    val fileList: MutableLiveData<List<BaseFileItem>?> = mutableFileList

    val loadingState = MutableLiveData(true)
    /**
     * Set true at the start of updateData and false at its end, and also cleared after each
     * completed scan.
     */
    private val refreshing = MutableStateFlow(false)

    val mutableScanning = MutableStateFlow(false)
    /**
     * Read-only view of mutableScanning; while it is true, isRefreshing is false.
     */
    val scanning = mutableScanning.asStateFlow()

    val isRefreshing: Flow<Boolean>

    // Sub-category resource ids of the document category
    private val documentDataFilter: (FileEntity) -> Boolean = { it: FileEntity ->
        val subCategoryId = FileCategory.Document.iconResIds[subCategoryIndex]
        when (subCategoryId) {
            R.string.document_tab_word -> {
                it.fileType == FileType.Word
            }

            R.string.document_tab_excel -> {
                it.fileType == FileType.Xls
            }

            R.string.document_tab_text -> {
                it.fileType == FileType.Text
            }

            R.string.document_tab_ppt -> {
                it.fileType == FileType.Ppt
            }

            R.string.document_tab_pdf -> {
                it.fileType == FileType.PDF
            }

            else -> {
                // A tab id with no case above keeps every file.
                true
            }
        }
    }

    // Sub-category resource ids of an app category; the last one keeps everything not matched by the others
    private val appFileFilter: (FileEntity) -> Boolean = { fileEntity: FileEntity ->
        val isPicture = fileEntity.fileType == FileType.Picture
        val isVideo = fileEntity.fileType == FileType.Video
        val isAudio = fileEntity.fileType == FileType.Audio
        val isDocument = fileEntity.fileType == FileType.Ppt ||
                fileEntity.fileType == FileType.Xls ||
                fileEntity.fileType == FileType.Word ||
                fileEntity.fileType == FileType.PDF ||
                fileEntity.fileType == FileType.Html ||
                fileEntity.fileType == FileType.Text ||
                fileEntity.fileType == FileType.Css ||
                fileEntity.fileType == FileType.Xml ||
                fileEntity.fileType == FileType.Json ||
                fileEntity.fileType == FileType.Epub
        when ((importType as? AppCategory)?.resourceIds?.getOrNull(subCategoryIndex)) {
            R.string.picture -> isPicture
            R.string.video -> isVideo
            R.string.audio -> isAudio
            R.string.document -> isDocument
            // For example, a file of a type outside the picture, video, audio and listed document
            // types is kept only under this tab.
            R.string.other -> !(isPicture || isVideo || isAudio || isDocument)
            else -> true
        }
    }

    init {
        // Eagerly starts collecting at once in viewModelScope, so combine always has a current
        // value; the null initial value counts as neither Running nor Start.
        val fileListFlow = fileDataSource.fileListFlow.distinctUntilChanged().stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = null
        )
        val filesFlow = fileDataSource.filesFlow.distinctUntilChanged().stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = null
        )
        // Example: scanning false, refreshing false and the list state Running gives true; with
        // scanning true the result is false whatever the other three hold.
        isRefreshing =
            combine(scanning, refreshing, fileListFlow, filesFlow) { scanning, refreshing, fileListState, scanEvent ->
                !scanning &&
                        (refreshing || fileListState == ScanSignal.Running
                                || scanEvent is Start)
            }.flowOn(Dispatchers.Default)
        viewModelScope.launch(Dispatchers.Default) {
            fileDataSource.filesFlow.collect(EventCollector(this@TimeLineViewModel, 1))
        }
        viewModelScope.launch(Dispatchers.Default) {
            // collectLatest cancels an updateData still running when a newer signal arrives; only
            // Complete starts a reload.
            fileDataSource.fileListFlow.collectLatest {
                if (it == ScanSignal.Complete) {
                    updateData()
                    refreshing.value = false
                }
            }
        }
        viewModelScope.launch(Dispatchers.Default) {
            // First load, without waiting for any scan signal.
            updateData()
        }
    }

    suspend fun updateData() {
        refreshing.value = true
        // Only Document and app categories get a filter; for every other type, null is passed on
        // to importFiles.
        val filter: ((FileEntity) -> Boolean)? =
            if (importType == FileCategory.Document) {
                documentDataFilter
            } else if (importType is AppCategory) {
                appFileFilter
            } else null
        val result =
            fileSystemItemDataSource.importFiles(importType, true,
                subCategoryIndex, filter)
        // For video the plain list is shown first. It is then replaced by copies carrying the
        // media duration and a selection flag taken from importedFiles.
        mutableFileList.postValue(result)
        // Both values are posted from a background thread, so observers may receive only the video
        // list if the two posts are merged before the main thread runs.
        if (importType is FileCategory.Video) {
            mutableFileList.postValue(result.getVideoListWithDuration().toMutableList())
        }
        refreshing.value = false
    }

    /**
     * The first pass fills each FileItem's duration from its uri, the second sets isSelected when
     * that uri is in importedFiles; other items pass through unchanged.
     */
    private suspend fun List<BaseFileItem>.getVideoListWithDuration(): List<BaseFileItem> =
        this.map {
            if (it is FileItem) it.copy(
                duration = fileSystemItemDataSource.getDurationByUri(
                    it.entity.uri
                )
            )
            else it
        }.map {
            if (it is FileItem) it.copy(isSelected =
                fileSystemItemDataSource.importedFiles.contains(it.entity.uri)
            )
            else it
        }

    fun clearSelectedState() {
        viewModelScope.launch {
            // Runs on the main dispatcher; when no list has been loaded yet, nothing is posted.
            mutableFileList.value?.let {
                mutableFileList.postValue(it.map { item -> item.copySelectionCleared() }.toMutableList())
            }
        }
    }

    fun scanAppCategory() {
        viewModelScope.launch {
            when (importType) {
                is AppCategory -> {
                    // The value this call returns is not used here, and other import types do
                    // nothing.
                    fileDataSource.getFilesByAppCategory(importType)
                }

                else -> {}
            }
        }
    }
}
