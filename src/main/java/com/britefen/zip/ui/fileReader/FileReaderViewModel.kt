/*
 * Holds the file to show, read once from SavedStateHandle when created; !! throws
 * NullPointerException if the key is missing or null.
 */
package com.britefen.zip.ui.fileReader

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.britefen.zip.data.model.FileEntity
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class FileReaderViewModel @Inject constructor(savedStateHandle: SavedStateHandle) : ViewModel() {
    val fileEntity: FileEntity =
        savedStateHandle.get<FileEntity>("FILE_ENTITY_KEY")!!
}
