/*
 * Holds the state for a timeline pager screen built around one ImportType read from saved state.
 * On creation it works out on a background thread whether tabs are shown and what their titles
 * are, and posts both to LiveData. titleLiveData emits a screen title once it is observed.
 * needsStorageAccess maps the type to a flag. scanAppCategoryFiles runs a folder scan for app
 * categories and keeps at most one scan in flight through scanJob, which TimelineRefreshListener
 * also replaces.
 */
package com.britefen.zip.ui.fileBrowser.timeline

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.solveno.common.utils.ResourceHandler
import com.britefen.zip.data.FileDataSource
import com.britefen.zip.data.model.AppCategory
import com.britefen.zip.data.model.FileCategory
import com.britefen.zip.data.model.ImportType
import com.britefen.zip.ui.fileBrowser.ZipOperationImpl
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.britefen.zip.R

@StabilityInferred(parameters = 0)
@HiltViewModel
class TimeLineViewPagerViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val resourceHandler: ResourceHandler,
    val fileDataSource: FileDataSource
) : ViewModel() {

    /**
     * Throws NullPointerException when the key is absent; TimeLineViewPagerFragmentArgs also
     * treats this key as required.
     */
    val importType: ImportType = savedStateHandle.get<ImportType>("IMPORT_TYPE_KEY")!!

    /**
     * Shared with TimelineRefreshListener, which cancels and replaces it the same way, so only the
     * newest scan stays active.
     */
    var scanJob: Job? = null

    private val mutableTitles = MutableLiveData<List<String>>()
    val titles: LiveData<List<String>> get() = mutableTitles

    private val mutableVisible = MutableLiveData<Boolean>()
    val visible: LiveData<Boolean> get() = mutableVisible

    init {
        viewModelScope.launch(Dispatchers.Default) {
            // Tabs are shown for Document and for every AppCategory. Document titles come from
            // FileCategory.Document.iconResIds, and an app category's titles come from its
            // resourceIds, each resolved to a string.
            val document = importType == FileCategory.Document
            val visible = document || importType is AppCategory
            val titles =
                if (document) {
                    FileCategory.Document.iconResIds.map {
                        resourceHandler.getString(it)
                    }
                } else if (importType is AppCategory) {
                    importType.resourceIds.map {
                        resourceHandler.getString(it)
                    }
                } else {
                    null
                }
            // postValue is needed because this runs on Dispatchers.Default rather than the main
            // thread. For other types titles is never set, so its observers receive nothing rather
            // than an empty list.
            mutableVisible.postValue(visible)
            titles?.let {
                mutableTitles.postValue(titles)
            }
        }
    }

    /**
     * Computes the title off the main thread once an observer becomes active, then emits it; any
     * type not matched below yields an empty string.
     */
    val titleLiveData = liveData {
        val title = withContext(Dispatchers.Default) {
            when (importType) {
                FileCategory.Zip -> {
                    resourceHandler.getString(R.string.timeline_title_zip)
                }
                FileCategory.Apk -> {
                    resourceHandler.getString(R.string.timeline_title_apk)
                }
                FileCategory.Download -> {
                    resourceHandler.getString(R.string.timeline_title_download)
                }
                FileCategory.Document -> {
                    resourceHandler.getString(R.string.timeline_title_document)
                }
                FileCategory.Audio -> {
                    resourceHandler.getString(R.string.timeline_title_audio)
                }
                FileCategory.Video -> {
                    resourceHandler.getString(R.string.timeline_title_video)
                }
                AppCategory.Wechat -> {
                    resourceHandler.getString(R.string.app_wechat)
                }
                AppCategory.QQ -> {
                    resourceHandler.getString(R.string.app_qq)
                }
                AppCategory.QQBrowser -> {
                    resourceHandler.getString(R.string.app_qq_browser)
                }
                AppCategory.BaiduDisk -> {
                    resourceHandler.getString(R.string.app_baidu_disk)
                }
                AppCategory.Ximalaya -> {
                    resourceHandler.getString(R.string.app_ximalaya)
                }
                else -> ""
            }
        }
        emit(title)
    }

    val cache = HashMap<String, Parcelable?>()

    val fileCollector = ZipOperationImpl(viewModelScope, resourceHandler)

    /**
     * Download, Zip and the five listed app categories return true; Video, Apk, Document, Audio
     * and any other type return false.
     */
    fun needsStorageAccess(): Boolean {
        return when {
            importType == FileCategory.Download || importType == FileCategory.Zip -> {
                true
            }
            importType == FileCategory.Video
                    || importType == FileCategory.Apk
                    || importType == FileCategory.Document
                    || importType == FileCategory.Audio -> {
                false
            }
            importType == AppCategory.Ximalaya
                    || importType == AppCategory.BaiduDisk
                    || importType == AppCategory.QQBrowser
                    || importType == AppCategory.QQ
                    || importType == AppCategory.Wechat -> {
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * Scans the app category's folders, cancelling a scan still running; other types scan nothing.
     */
    fun scanAppCategoryFiles() {
        scanJob?.cancel()
        // The importType check sits inside the coroutine, so for a type that is not an app
        // category a job is still launched and replaces scanJob, but it does nothing.
        scanJob = viewModelScope.launch(Dispatchers.Default) {
            if (importType is AppCategory) {
                fileDataSource.getFilesByAppCategory(importType)
            }
        }
    }
}
