/*
 * Connects the main file screen's UI events to the sort and filter repository and derives what
 * that screen displays. Search text passes through a shared flow into the search sort config.
 * Filter toggles go to either the search config or the regular config, and sort clicks go through
 * updateSortState. Selection changes feed a state flow whose collector rebuilds the bottom edit
 * menu on the IO dispatcher. Several handlers read repository values with !!, so those values must
 * be non-null before the handlers run.
 */
package com.britefen.zip.ui.main

import android.text.Editable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.britefen.zip.data.FileEntityDataSource
import com.britefen.zip.data.FileSortFilterRepository
import com.britefen.zip.data.FileSystemItemDataSource
import com.britefen.zip.data.model.FileEntity
import com.britefen.zip.ui.main.widget.MoreEditItem
import editor.container.BottomEditContainerModel
import editor.container.BottomEditItemData
import dispatchers.AppDispatchers
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import app.main.SelectedFileData
import app.model.FilterModel
import app.model.SortOption

@HiltViewModel
class MainFragmentViewModel @Inject constructor(
    val fileSystemItemDataSource: FileSystemItemDataSource,
    private val fileEntityDataSource: FileEntityDataSource,
    val fileSortFilterRepository: FileSortFilterRepository
) : ViewModel() {

    var initialized: Boolean = false

    /**
     * Counts how many filters are selected, starting at 0. For example, four filters with two
     * marked isSelected yield 2. Both stateIn stages start eagerly, so the count stays current
     * even with no collector.
     */
    val displayItems =
        fileSortFilterRepository.filterModelListFlow
            .map { filterList ->
                filterList.filter { it.isSelected }
            }.flowOn(AppDispatchers.io)
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Eagerly,
                initialValue = emptyList()
            )
            .map { list ->
                list.size
            }
            .flowOn(AppDispatchers.io)
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Eagerly,
                initialValue = 0
            )

    /**
     * Has no replay or buffer, so each emit suspends until the collector in the next init block
     * takes the keyword.
     */
    private val searchTextFlow = MutableSharedFlow<String>()

    init {
        viewModelScope.launch {
            // Copies the current search config with only the keyword replaced. The !! throws if
            // the repository has no search config yet.
            searchTextFlow
                .asSharedFlow()
                .collectLatest { keyword ->
                    fileSortFilterRepository.sortConfigSearchFlow.value =
                        fileSortFilterRepository.sortConfigSearchFlow.value!!.copy(searchKeyword = keyword)
                }
        }
    }

    /**
     * Holds empty top and bottom lists until the selection collector below produces its first
     * model.
     */
    private val moreEditItems = MutableStateFlow(BottomEditContainerModel(emptyList(), emptyList()))
    val moreEditItemsState = moreEditItems.asStateFlow()

    private val selectedFile = MutableStateFlow(SelectedFileData(0, 0, 0))

    val selectedFileState = selectedFile.asStateFlow()

    init {
        viewModelScope.launch(AppDispatchers.io) {
            selectedFileState
                .collectLatest { selectedFile ->
                    val unzipEnable = selectedFile.total == selectedFile.zipFileCount
                    val imageSaveEnable = selectedFile.total == selectedFile.imageCount
                    // Renaming applies only to exactly one selected file.
                    val renameEnable = selectedFile.total == 1
                    // Items without a flag take BottomEditItemData's default enabled value.
                    val top = listOf(
                        BottomEditItemData(MoreEditItem.Unzip, unzipEnable),
                        BottomEditItemData(MoreEditItem.Share),
                        BottomEditItemData(MoreEditItem.Rename, renameEnable),
                        BottomEditItemData(MoreEditItem.Compress)
                    )
                    val bottom = listOf(
                        BottomEditItemData(MoreEditItem.Delete),
                        BottomEditItemData(MoreEditItem.Copy),
                        BottomEditItemData(MoreEditItem.NewDir),
                        BottomEditItemData(MoreEditItem.Move),
                        BottomEditItemData(MoreEditItem.SaveImage, imageSaveEnable)
                    )
                    moreEditItems.value = BottomEditContainerModel(top = top, bottom = bottom)
                }
        }
    }

    /**
     * Launches a coroutine because emit can suspend until the search collector receives the text.
     */
    fun onEditTextChanged(editable: Editable?) {
        viewModelScope.launch {
            searchTextFlow.emit(editable.toString())
        }
    }

    /**
     * Updating the state flow triggers the collector in the second init block, which recomputes
     * which menu actions are enabled.
     */
    fun onFileSelectedChanged(selectedFileData: SelectedFileData) {
        viewModelScope.launch {
            selectedFile.value = selectedFileData
        }
    }

    /**
     * Builds a copy with isSelected flipped and writes it at filterModelIndex. The index must lie
     * inside the repository's current filter list, or the assignment throws.
     */
    fun onFilterModelSelected(filterModel: FilterModel, filterModelIndex: Int) {
        viewModelScope.launch {
            val updatedFilterModel = FilterModel(
                title = filterModel.title,
                isSelected = !filterModel.isSelected,
                fileType = filterModel.fileType
            )
            val currentFilterList =
                fileSortFilterRepository.filterModelListFlow.value.toMutableList()
            currentFilterList[filterModelIndex] = updatedFilterModel
            // While searching, the change goes to the search config. Otherwise it goes to the
            // regular config, so the two filter states stay separate.
            val isInSearchState = fileSortFilterRepository.inSearchState.value
            if (isInSearchState) {
                fileSortFilterRepository.sortConfigSearchFlow.value =
                    fileSortFilterRepository.sortConfigSearchFlow.value!!.copy(filterList = currentFilterList)
            } else {
                fileSortFilterRepository.sortConfigFlow.value =
                    fileSortFilterRepository.sortConfigFlow.value!!.copy(filterList = currentFilterList)
            }
        }
    }

    /**
     * Keeps the current sort type and replaces only the direction.
     */
    fun onSortAscendingChanged(isAscending: Boolean) {
        viewModelScope.launch {
            fileSortFilterRepository.updateSortState(
                fileSortFilterRepository.sortModelFlow.value!!.copy(
                    isAscending = isAscending
                )
            )
        }
    }

    fun onSortItemClick(sortOption: SortOption) {
        viewModelScope.launch {
            // Clicking the current sort type toggles the direction, otherwise switches the type
            val newSortModel = if (sortOption.type ==
                fileSortFilterRepository.sortModelFlow.value!!.selectedSortType
            ) {
                fileSortFilterRepository.sortModelFlow.value!!.copy(
                    isAscending = !fileSortFilterRepository.sortModelFlow.value!!.isAscending
                )
            } else {
                fileSortFilterRepository.sortModelFlow.value!!.copy(selectedSortType = sortOption.type)
            }
            // For example, clicking the current type with ascending true sends ascending false.
            // Clicking another type keeps the current direction.
            fileSortFilterRepository.updateSortState(newSortModel)
        }
    }

    /**
     * Resolves each imported URI to a FileEntity one at a time, in import order, and drops URIs
     * that resolve to null. An empty import list gives an empty list.
     */
    fun getSharedFileEntities(
        callback: (List<FileEntity>) -> Unit
    ) {
        viewModelScope.launch {
            val entities = withContext(AppDispatchers.io) {
                fileSystemItemDataSource
                    .importedFiles
                    .mapNotNull { uri ->
                        withContext(AppDispatchers.default) {
                            fileEntityDataSource.getFileEntity(
                                uri
                            )
                        }
                    }
            }
            // Runs on viewModelScope's dispatcher after every lookup finishes. It is skipped if
            // the scope is cancelled first.
            callback(entities)
        }
    }
}
