/*
 * Loads the file list once, when the view model is created, and exposes the result as read-only
 * LiveData of SingleFileItem for the list screen to observe.
 */
package com.britefen.zip.ui.tutorial

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.britefen.zip.data.FileSystemItemDataSource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.model.FileItemFactory
import app.model.SingleFileItem

@HiltViewModel
class TutorialListViewModel @Inject constructor(
    private val fileSystemItemDataSource: FileSystemItemDataSource,
    private val fileSystemItemFactory: FileItemFactory,
) : ViewModel() {

    private val mutableItems = MutableLiveData<List<SingleFileItem>>()
    val items: LiveData<List<SingleFileItem>> = mutableItems

    init {
        viewModelScope.launch {
            // postValue can be called off the main thread. Each file goes through the factory with
            // all four flags set to false, and filterIsInstance drops any result that is not a
            // SingleFileItem.
            mutableItems.postValue(fileSystemItemDataSource.getFilesFiltered {
                fileSystemItemFactory.createSingleFileItem(it, false, false, false, false)
            }.filterIsInstance<SingleFileItem>())
        }
    }
}
