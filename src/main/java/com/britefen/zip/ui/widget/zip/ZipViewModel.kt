/*
 * Holds the state for the compress screen. It reads the save location and an optional zip option
 * from saved state, and it exposes the selected format as a StateFlow and the suggested file name
 * as LiveData. It also lazily creates a formatter for date-stamped names.
 */
package com.britefen.zip.ui.widget.zip

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.britefen.zip.ui.fileBrowser.ZipOption
import dagger.hilt.android.lifecycle.HiltViewModel
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ZipViewModel @Inject constructor(savedStateHandle: SavedStateHandle) : ViewModel() {

    val compressModes = CompressMode.values().toList()

    /**
     * Non-null asserted, so the view model throws on creation if the save path was not put into
     * saved state.
     */
    val savePath: Uri = savedStateHandle.get<Uri>("SAVE_PATH_KEY")!!
    val zipOption = savedStateHandle.get<ZipOption>("ZIP_OPTION_KEY")

    /**
     * Starts on Zip; it is public and mutable, so callers write the selection here directly.
     */
    val mutableCompressMode: MutableStateFlow<CompressMode> =
        MutableStateFlow(CompressMode.Zip)
    val compressMode: StateFlow<CompressMode> = mutableCompressMode

    private val mutableInitialFileName: MutableLiveData<String> = MutableLiveData()
    val initialFileName: LiveData<String> = mutableInitialFileName

    /**
     * The fields run from year down to second, each zero-padded and joined by underscores, so the
     * stamped names sort by time.
     */
    val nameDateFormat: Lazy<SimpleDateFormat> =
        lazy { SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.getDefault()) }

    /**
     * postValue hands the value to the main thread; if several posts land before delivery, only
     * the last one is seen.
     */
    fun updateInitialFileName(fileName: String) {
        viewModelScope.launch {
            mutableInitialFileName.postValue(fileName)
        }
    }
}
