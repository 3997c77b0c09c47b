/*
 * Keeps the trash list in state flows and works out selection flags from it. loadData copies the
 * data source's trash list into trashModels. An init collector then recomputes hasSelected and
 * hasUnSelected on every list change, so each selection method only has to replace the list.
 * deleteSelectedFiles removes the selected files from storage and then from the data source,
 * reporting start and outcome on eventFlow.
 */
package com.britefen.zip.ui.trash

import androidx.core.net.toFile
import androidx.core.net.toUri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dispatchers.AppDispatchers
import app.events.CancelledState
import app.events.CompleteDelete
import app.events.FailedDelete
import app.events.UiState
import app.model.TrashItem
import com.solveno.common.utils.ResourceHandler
import com.britefen.zip.R
import com.britefen.zip.data.TrashDataSource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@HiltViewModel
class TrashViewModel @Inject constructor(
    private val trashDataSource: TrashDataSource,
    private val resourceHandler: ResourceHandler
) : ViewModel() {
    /**
     * Starts true and becomes false on the first list loadData receives; no code sets it back.
     */
    private val loading = MutableStateFlow(true)
    private val trashModels = MutableStateFlow(listOf<TrashItem>())
    private val hasUnSelected = MutableStateFlow(false)

    val eventFlow = MutableSharedFlow<UiState>()
    val hasSelected = MutableStateFlow(false)

    fun getLoading(): StateFlow<Boolean> = loading
    fun getTrashModels(): StateFlow<List<TrashItem>> = trashModels
    fun hasUnSelected(): StateFlow<Boolean> = hasUnSelected

    fun loadData() {
        viewModelScope.launch(AppDispatchers.main) {
            trashDataSource.getTrashState().collectLatest {
                loading.value = false
                trashModels.value = it
            }
        }
    }

    init {
        viewModelScope.launch(AppDispatchers.main) {
            trashModels.collectLatest {
                // For example, 3 items with 2 selected gives hasSelected true and hasUnSelected
                // true, while an empty list makes both false.
                it.filter { trashItem -> trashItem.isSelected }.also { selectedItems ->
                    hasSelected.value = selectedItems.isNotEmpty()
                    hasUnSelected.value = selectedItems.size < it.size
                }
            }
        }
    }

    fun exitEditState() {
        viewModelScope.launch(AppDispatchers.main) {
            trashModels.value = trashModels.value.map { item ->
                item.copy(isSelected = false)
            }
        }
    }

    fun onTrashModelClick(index: Int, model: TrashItem) {
        viewModelScope.launch(AppDispatchers.main) {
            trashModels.value = trashModels.value.toMutableList().also {
                // index must be valid for the current list or set throws; the toggled copy comes
                // from the passed model, not the list entry.
                it[index] = model.copy(isSelected = !model.isSelected)
            }
        }
    }

    fun selectAll() {
        viewModelScope.launch(AppDispatchers.main) {
            trashModels.value = trashModels.value.map { item ->
                item.copy(isSelected = true)
            }
        }
    }

    fun getSelectedItems() = trashModels.value.filter {
        it.isSelected
    }

    fun deleteSelectedFiles() {
        // Any failure while deleting is reported as a failed deletion
        val exceptionHandler = CoroutineExceptionHandler { _, _ ->
            viewModelScope.launch {
                eventFlow.emit(FailedDelete(null))
            }
        }
        viewModelScope.launch(AppDispatchers.main + exceptionHandler) {
            // Emitted before any file is removed.
            eventFlow.emit(CancelledState.INSTANCE)

            // The selection is read once, so later clicks do not change which items are deleted.
            val selectedItems = getSelectedItems()

            val deletedUris = selectedItems
                .map { it.entity.uri.toUri() }
            deletedUris
                .map { it.toFile() }
                .forEach { check(it.deleteRecursively()) }

            trashDataSource.delete(selectedItems.map {
                it.entity
            })

            // Reached only after every file was removed and the data source delete returned.
            eventFlow.emit(
                CompleteDelete(
                    message = resourceHandler.getString(R.string.delete_success),
                    deleteFiles = selectedItems.map { it.file }
                )
            )
        }
    }
}
