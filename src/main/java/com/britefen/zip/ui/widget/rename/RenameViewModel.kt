/*
 * Loads the file entity for the rename sheet once, when the view model is first created, and
 * publishes it as LiveData.
 */
package com.britefen.zip.ui.widget.rename

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.britefen.zip.data.FileEntityDataSource
import com.britefen.zip.data.model.FileEntity
import dagger.hilt.android.lifecycle.HiltViewModel
import dispatchers.AppDispatchers
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class RenameViewModel @Inject constructor(
    private val dataSource: FileEntityDataSource,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Public so the fragment can reread the last loaded entity directly; entity is the read-only
     * view it observes.
     */
    val mutableEntity = MutableLiveData<FileEntity>()
    val entity: LiveData<FileEntity> = mutableEntity

    init {
        viewModelScope.launch(AppDispatchers.io) {
            // The URI comes from the saved state, seeded with the fragment's arguments; if the key
            // is missing nothing is posted and the field stays empty. postValue is needed because
            // this runs off the main thread.
            savedStateHandle.get<Uri>("SELECTED_URI_KEY")?.let { uri ->
                val entity = dataSource.getFileEntity(uri)
                mutableEntity.postValue(entity)
            }
        }
    }
}
