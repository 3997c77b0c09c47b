/*
 * Tracks file selection for a file-browsing screen, keeping the chosen Uris in a per-directory map
 * that the subclass supplies, plus a Uri-to-FileType map for every selected Uri. Selection changes
 * run on the IO dispatcher under selectionMutex, then start a recount that publishes the total,
 * archive and picture counts through StateFlows. updateCurrentDirData has to set currentFile
 * first, because the per-directory lookups and the select-all flag are keyed on it. refreshEvent
 * tells observers to redraw items whose isSelected flags were changed in place.
 */
package com.britefen.zip.ui

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import events.RefreshEvent
import app.logging.LogManager
import app.model.FileItemState
import app.model.SingleFileItem
import com.britefen.zip.data.model.FileType
import com.britefen.zip.ui.fileSystem.FileDir
import dispatchers.AppDispatchers
import java.io.File
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import utils.CommonUtils

abstract class AbstractFileViewModel : ViewModel() {

    /**
     * The subclass supplies the map from a directory to the Uris selected inside it, and every
     * selection method reads and changes this same instance.
     */
    abstract fun getDirToSelectedFileUriMap(): HashMap<File, MutableSet<Uri>>

    /**
     * Item count of the current directory, compared with the number selected there to decide
     * whether select-all is still offered.
     */
    private var totalFileCount: Int = 0

    var currentDir: FileDir = FileDir.Home

    val currentFile = MutableStateFlow<File?>(null)

    val canSelectAll = MutableLiveData(true)
    val canSelectAllData :LiveData<Boolean> = canSelectAll

    private val _selectedFileCount = MutableStateFlow(0)
    val selectedFilesFlow: StateFlow<Int> = _selectedFileCount.asStateFlow()

    private val _selectedArchiveCount = MutableStateFlow(0)
    val selectedArchiveCount:StateFlow<Int> = _selectedArchiveCount.asStateFlow()

    private val _selectedPictureCount = MutableStateFlow(0)
    val selectedPictureCount:StateFlow<Int> = _selectedPictureCount.asStateFlow()

    val dirChanged = MutableLiveData(false)
    val dirChangedData :LiveData<Boolean> = dirChanged

    val refreshEvent = MutableSharedFlow<RefreshEvent>()

    /**
     * Kept alongside the directory map so the counts can classify selected Uris; a Uri with no
     * entry here counts as neither archive nor picture.
     */
    private val selectedFileTypes = HashMap<Uri, FileType>()

    private val selectionMutex = Mutex()

    /**
     * Clears the selection across all directories, not just the current one, and resets flags only
     * on SingleFileItem entries of the given list.
     */
    fun exitEditMode(fileList: List<*>) = viewModelScope.launch(AppDispatchers.IO) {
        selectionMutex.withLock {
            fileList.filterIsInstance<SingleFileItem>().forEach { fileEntity ->
                fileEntity.isSelected = false
                fileEntity.hasSelectedChildren = false
            }
            selectedFileTypes.clear()
            getDirToSelectedFileUriMap().clear()
            updateTotalSelectFileCount()
            refreshEvent.emit(RefreshEvent)
        }
    }

    fun getCurrentFile() = currentFile.value

    /**
     * Returns the set for the current directory, creating and storing an empty one on first use;
     * it returns null when no directory is current, which makes selectAll and unSelectAll return
     * early.
     */
    private fun getSelectedFiles(): MutableSet<Uri>? {
        val currentFile = getCurrentFile() ?: return null
        return getDirToSelectedFileUriMap().getOrPut(currentFile){
            mutableSetOf()
        }
    }

    fun getSelectedFileCount() = _selectedFileCount.value

    fun getAllSelectedFiles(): ArrayList<Uri> {
        // Flattens the sets of all directories, so the result spans every directory that has a
        // selection entry.
        return ArrayList(getDirToSelectedFileUriMap().values.flatten())
    }

    fun clearSelectedFiles() {
        getDirToSelectedFileUriMap().clear()
        updateTotalSelectFileCount()
    }

    fun onFileSelectedStateChanged(uri: Uri, isSelected: Boolean, fileType: FileType) =
        viewModelScope.launch(AppDispatchers.IO) {
            selectionMutex.withLock {
                if (isSelected) {
                    selectedFileTypes[uri] = fileType
                    getSelectedFiles()?.add(uri)
                } else {
                    selectedFileTypes.remove(uri)
                    getSelectedFiles()?.remove(uri)
                }

                updateTotalSelectFileCount()

                updateCanSelectAllState()
            }
        }

    fun selectAll(fileList: List<*>) = viewModelScope.launch(AppDispatchers.IO) {
        selectionMutex.withLock {
            val selectedFiles = getSelectedFiles() ?: return@launch

            // Only FileItemState entries are marked and recorded; other list elements are ignored.
            val selectedIds = fileList.filterIsInstance<FileItemState>().map { fileItemState ->
                selectedFileTypes[fileItemState.fileEntity.uri] = fileItemState.fileEntity.fileType
                fileItemState.isSelected = true
                fileItemState.fileEntity.uri
            }

            selectedFiles.addAll(selectedIds)

            updateTotalSelectFileCount()

            refreshEvent.emit(RefreshEvent)

            canSelectAll.postValue(false)
        }
    }

    fun unSelectAll(fileList: List<*>) = viewModelScope.launch(AppDispatchers.IO) {
        selectionMutex.withLock {
            val selectedFiles = getSelectedFiles() ?: return@launch

            val uris = fileList.filterIsInstance<FileItemState>().map { fileItemState ->
                fileItemState.isSelected = false
                fileItemState.fileEntity.uri
            }

            uris.forEach {
                    selectedFiles.remove(it)
            }

            uris.forEach { selectedFileTypes.remove(it) }

            refreshEvent.emit(RefreshEvent)

            updateTotalSelectFileCount()

            canSelectAll.postValue(true)
        }
    }

    fun updateCurrentDirData(file: File, fileCount: Int, targetDir: FileDir) =
        viewModelScope.launch(AppDispatchers.IO) {
            LogManager.tree.tag("FileViewModel").logDebug("updateCurrentDirData")

            // Set before the flag check below so that the check looks up the new directory's set.
            currentFile.value = file

            this@AbstractFileViewModel.totalFileCount = fileCount

            // 记录路径是否变化
            dirChanged.postValue(targetDir != currentDir)

            // 更新是否可以全选的状态
            updateCanSelectAllState()
        }

    /**
     * Launches its own coroutine, so when it is called inside withLock it waits until the caller
     * releases selectionMutex, and the new counts appear after the caller's block finishes.
     */
    private fun updateTotalSelectFileCount() = viewModelScope.launch(AppDispatchers.IO) {
        selectionMutex.withLock {
            _selectedFileCount.value = getAllSelectedFiles().size
            _selectedArchiveCount.value = getAllSelectedFiles().count {uri ->
                val fileType = selectedFileTypes[uri]
                fileType != null && fileType in CommonUtils.archiveFileTypes
            }
            _selectedPictureCount.value = getAllSelectedFiles().count{uri ->
                val fileType = selectedFileTypes[uri]
                fileType == FileType.Picture
            }
        }
    }

    private fun updateCanSelectAllState() = viewModelScope.launch(AppDispatchers.IO) {
        val selectedFiles = getCurrentFile()?.let {
            getDirToSelectedFileUriMap()[it]
        }

        // Example: with totalFileCount 5, three selected Uris give true and five give false; a
        // missing or empty set always gives true.
        if (selectedFiles.isNullOrEmpty()) {
            canSelectAll.postValue(true)
        } else {
            canSelectAll.postValue(selectedFiles.size < totalFileCount)
        }
    }

}
