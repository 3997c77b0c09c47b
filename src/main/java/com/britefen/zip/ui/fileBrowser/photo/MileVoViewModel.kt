/*
 * Holds the state behind a photo browser: all picture entities grouped into sorted folder
 * categories, the files of one opened folder, and a flag for whether the select buttons are
 * enabled. Both lists live in MutableStateFlows that start at ImportCompleted, which the exposed
 * loading flows report as true, and become CompleteState once data arrives. The init block builds
 * the folder list, getPhotoList loads one folder's files, and getIndex refreshes one category's
 * hasSelectedChild after a selection changes. All work runs on Dispatchers.Default inside
 * viewModelScope.
 */
package com.britefen.zip.ui.fileBrowser.photo

import androidx.core.net.toUri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solveno.common.utils.ResourceHandler
import com.britefen.zip.data.FileEntityDataSource
import com.britefen.zip.data.FileSystemItemDataSource
import com.britefen.zip.data.model.FileEntity
import com.britefen.zip.data.model.FileType
import com.britefen.zip.ui.fileBrowser.ZipOperationImpl
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import app.model.BaseFileItem
import milevo.CompleteState
import milevo.ImportCompleted
import milevo.ImportState
import milevo.PhotoCategory
import timber.log.Timber
import util.CommonUtils.isParentDirOf

@HiltViewModel
class MileVoViewModel @Inject constructor(
    private val fileEntityDataSource: FileEntityDataSource,
    private val fileSystemItemDataSource: FileSystemItemDataSource,
    resourceHandler: ResourceHandler
) : ViewModel() {
    /**
     * Set only by getPhotoList, so it stays null until a folder has been opened.
     */
    var currentDirPath: String? = null
    private val _currentDirName = MutableLiveData<String>()
    val currentDirName = _currentDirName

    private val folderListState = MutableStateFlow<ImportState<PhotoCategory>>(ImportCompleted())
    /**
     * Emits true while the state is ImportCompleted, meaning before any CompleteState has been
     * emitted.
     */
    val isFolderListLoading = folderListState.map { it is ImportCompleted }.flowOn(Dispatchers.Default)
    val folderList = folderListState.filterIsInstance<CompleteState<PhotoCategory>>()
        .map { it.data }.flowOn(Dispatchers.Default)

    private val selectedItemsState = MutableStateFlow<ImportState<BaseFileItem>>(ImportCompleted())
    /**
     * Follows the same rule as isFolderListLoading. getPhotoList resets this state, so the flag
     * turns true again on every folder change.
     */
    val isSelectedItemsLoading = selectedItemsState.map { it is ImportCompleted }.flowOn(Dispatchers.Default)
    val selectedItems = selectedItemsState.filterIsInstance<CompleteState<BaseFileItem>>()
        .map { it.data }.flowOn(Dispatchers.Default)


    private val _selectButtonsEnabled = MutableLiveData(false)
    val selectButtonsEnabled = _selectButtonsEnabled


    val fileBrowserHelper = ZipOperationImpl(viewModelScope, resourceHandler)
    fun updateSelectButtonsState(enabled: Boolean) {
        // postValue is used because this runs off the main thread, where setValue is not allowed.
        viewModelScope.launch(Dispatchers.Default) {
            _selectButtonsEnabled.postValue(enabled)
        }
    }

    fun getPhotoList(dirPath: String) {
        viewModelScope.launch(Dispatchers.Default) {
            // Resetting first makes getSelectedItems return an empty list and the loading flag
            // read true until the new folder's files arrive.
            selectedItemsState.value = ImportCompleted()
            currentDirPath = dirPath
            // For example, "/storage/DCIM/Camera" gives "Camera". A path ending in "/" gives an
            // empty name.
            _currentDirName.postValue(dirPath.substringAfterLast("/"))
            val photoList = fileSystemItemDataSource.getFileByPath(dirPath)
            selectedItemsState.emit(CompleteState(photoList))
        }
    }

    init {
        viewModelScope.launch(Dispatchers.Default) {
            folderListState.value = ImportCompleted()
            val contentMap = mutableMapOf<String, MutableList<FileEntity>>()
            val albums = fileEntityDataSource.getFilesByTypes(arrayOf(FileType.Picture), null)
            for (album in albums) {
                if(album.dir !in contentMap) {
                    contentMap[album.dir] = mutableListOf()
                }
                contentMap[album.dir]!!.add(album)
            }
            // Sorting by key orders the categories by directory path string.
            val contentMapOrderByKey = contentMap.toSortedMap()
            val newList = contentMapOrderByKey.map {
                PhotoCategory(it.key, it.value.first().uri, it.value.size, false)
            }
            folderListState.emit(CompleteState(newList))
        }
    }

    /**
     * 使所有item没有选中状态
     */
    fun clearSelectedState() = viewModelScope.launch(Dispatchers.Default) {
        // If this runs while the list is still loading, it emits an empty CompleteState.
        val newList = getSelectedItems().map { it.copySelectionCleared()}
        selectedItemsState.emit(CompleteState(newList))
    }

    /**
     * 获取当前目录下已加载的所有item, 尚未加载完成时返回空列表
     */
    fun getSelectedItems(): List<BaseFileItem> {
        return when (val state = selectedItemsState.value) {
            is ImportCompleted -> emptyList()
            is CompleteState -> state.data
        }
    }

    fun getIndex(dirPath: String, doInMain: (Int) -> Unit) {
        viewModelScope.launch(Dispatchers.Default) {
            val newList = when (val state = folderListState.value) {
                is ImportCompleted -> emptyList()
                is CompleteState -> state.data
            }.toMutableList()
            val index = newList.indexOfFirst { it.dirPath == dirPath }
            // An unknown path or an unloaded list ends here, so doInMain is never called.
            if (index == -1) return@launch
            // The flag is true when any imported file's URI lies under this directory.
            val hasSelectedChild =
                fileSystemItemDataSource.importedFiles.any { selectedFile ->
                    isParentDirOf(thisUri = dirPath.toUri(), targetUri = selectedFile)
                }
            Timber.tag("getIndex").d("index is $index, hasSelectedChild: $hasSelectedChild")
            val category = newList[index]
            newList[index] = PhotoCategory(
                dirPath = category.dirPath,
                coverImageUri = category.coverImageUri,
                total = category.total,
                hasSelectedChild = hasSelectedChild
            )
            // The category is replaced with a new PhotoCategory instead of being changed in place,
            // so the StateFlow gets a new list and emits it.
            folderListState.emit(CompleteState(newList))
            // The callback runs only after the updated list has been emitted.
            withContext(Dispatchers.Main) {
                doInMain(index)
            }
        }
    }
}
