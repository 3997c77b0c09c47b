/*
 * Tracks the directory shown in a picker and publishes its title and whether moving up is allowed.
 * The root kind comes from saved state and is required at construction. updateTitle compares the
 * given directory with the root from fileDataSource. At the root, Home and ExternalStorage use
 * string resources, while other kinds and every subdirectory use the URL-decoded folder name.
 * Values are posted with postValue, so observers receive them asynchronously.
 */
package com.britefen.zip.ui.widget.selectDirectory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solveno.common.utils.ResourceHandler
import com.britefen.zip.R
import com.britefen.zip.data.FileDataSource
import com.britefen.zip.ui.fileSystem.FileDir
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import java.io.File
import java.net.URLDecoder
import javax.inject.Inject

/**
 * core of file select
 *
 * @param savedStateHandle used to get the [FileDir] argument
 */
@HiltViewModel
class DirectorySelectViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val resourceHandler: ResourceHandler,
    private val fileDataSource: FileDataSource,
) : ViewModel() {

    /**
     * A missing argument throws IllegalArgumentException, so the ViewModel cannot be created.
     */
    val fileDir = requireNotNull(savedStateHandle.get<FileDir>("FILE_DIR_KEY")) {
        " FileDir must not be null"
    }

    /**
     * Assigned inside the launched coroutine, not synchronously by updateTitle.
     */
    var currentDir: File? = null

    private val titleData = MutableLiveData<String?>()
    val title: LiveData<String?> = titleData

    private val upEnabledData = MutableLiveData<Boolean>()
    val upEnabled: LiveData<Boolean> = upEnabledData

    fun updateTitle(
        dir: File,
        needUpdate: Boolean = false,
    ) {
        viewModelScope.launch {
            currentDir = dir

            // File equality compares pathnames, so a directory is the root only if its path
            // matches the root exactly; needUpdate is passed through to the lookup.
            val isTopDir = (dir == fileDataSource.getDirFile(fileDir, needUpdate))
            val title = if (isTopDir) {
                when (fileDir) {
                    FileDir.Home -> resourceHandler.getString(R.string.home)
                    FileDir.ExternalStorage -> resourceHandler.getString(R.string.storage)
                    else -> decodeName(dir.name)
                }
            } else {
                decodeName(dir.name)
            }

            // Moving up is disabled exactly at the root.
            upEnabledData.postValue(!isTopDir)
            titleData.postValue(title)
        }
    }

    /**
     * '+' becomes a space and "a%20b" becomes "a b", while a malformed escape such as "100%"
     * throws and the raw name is kept.
     */
    private fun decodeName(name: String): String =
        runCatching { URLDecoder.decode(name) }.getOrDefault(name)
}
