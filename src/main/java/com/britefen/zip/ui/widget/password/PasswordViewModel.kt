/*
 * Loads the file entity for the Uri kept in the saved state under SELECTED_URI_KEY and exposes it
 * as read-only LiveData for PasswordDialog to observe.
 */
package com.britefen.zip.ui.widget.password

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.britefen.zip.data.FileEntityDataSource
import com.britefen.zip.data.model.FileEntity
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class PasswordViewModel @Inject constructor(
    private val fileEntityDataSource: FileEntityDataSource,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    private val mutableEntity = MutableLiveData<FileEntity>()
    val entity: LiveData<FileEntity> = mutableEntity

    init {
        // The lookup runs on the IO dispatcher, and postValue hands the result back to the main
        // thread.
        viewModelScope.launch(Dispatchers.IO) {
            // When no Uri is stored under the key, nothing is posted and entity stays empty.
            savedStateHandle.get<Uri>("SELECTED_URI_KEY")?.let { uri ->
                mutableEntity.postValue(fileEntityDataSource.getFileEntity(uri))
            }
        }
    }
}
