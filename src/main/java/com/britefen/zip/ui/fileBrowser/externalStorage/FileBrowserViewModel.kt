/*
 * Hilt-injected ViewModel for browsing external storage. It exposes the FileDir.ExternalStorage
 * root and a ZipOperationImpl built from viewModelScope and the injected ResourceHandler, so any
 * coroutines that object starts in that scope end when this ViewModel is cleared.
 */
package com.britefen.zip.ui.fileBrowser.externalStorage

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solveno.common.utils.ResourceHandler
import com.britefen.zip.ui.fileBrowser.ZipOperationImpl
import com.britefen.zip.ui.fileSystem.FileDir
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
@StabilityInferred(parameters = 0)
class FileBrowserViewModel @Inject constructor(
    iconLoader: ResourceHandler
) : ViewModel() {
    lateinit var resourceHandler: ResourceHandler

    val externalStorage = FileDir.ExternalStorage

    val fileIconLoader = ZipOperationImpl(viewModelScope, iconLoader)
}
