/*
 * Holds the per-category file counts that an import selector shows, as LiveData strings holding
 * either a count in parentheses such as "(12)" or the localized all label. updateFileCount fills
 * the picture, video, audio, download and storage counts from FileEntityDataSource one query at a
 * time. updateScanFileEvent refreshes the document, APK and zip counts as a scan reports progress.
 * On scan completion it calls updateFileCount with reset true, so the document, APK and zip values
 * it has just posted are not overwritten with "(0)".
 */
package com.britefen.zip.ui.widget.importMethod

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.flow.ScanSignal
import com.solveno.common.utils.ResourceHandler
import com.britefen.zip.R
import com.britefen.zip.data.FileEntityDataSource
import com.britefen.zip.data.model.FileCategory
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
@StabilityInferred(parameters = 0)
class ImportSelectorViewModel @Inject constructor(
    private val fileEntityDataSource: FileEntityDataSource,
    contextHolder: ResourceHandler
) : ViewModel() {
    /**
     * Read once at construction. Document, APK and zip start with this label, while the other five
     * hold null until updateFileCount posts.
     */
    private val allLabel = contextHolder.getString(R.string.all)

    val pictureCount = MutableLiveData<String>()
    val videoCount = MutableLiveData<String>()
    val audioCount = MutableLiveData<String>()
    val downloadCount = MutableLiveData<String>()
    val storageCount = MutableLiveData<String>()
    val documentCount = MutableLiveData<String>(allLabel)
    val apkCount = MutableLiveData<String>(allLabel)
    val zipCount = MutableLiveData<String>(allLabel)

    lateinit var resourceHandler: ResourceHandler

    /**
     * With reset false, the document, zip and APK counts drop to "(0)"; with reset true they are
     * left alone. The five other counts show the all label until their query returns, then change
     * one by one in the order listed.
     */
    fun updateFileCount(reset: Boolean) {
        // Each call launches its own coroutine, so overlapping calls may post their results
        // interleaved.
        viewModelScope.launch {
            if (!reset) {
                documentCount.postValue("(0)")
                zipCount.postValue("(0)")
                apkCount.postValue("(0)")
            }
            pictureCount.postValue(allLabel)
            videoCount.postValue(allLabel)
            audioCount.postValue(allLabel)
            downloadCount.postValue(allLabel)
            storageCount.postValue(allLabel)

            val pictures = fileEntityDataSource.getFileCount(FileCategory.Picture)
            pictureCount.postValue("($pictures)")

            val videos = fileEntityDataSource.getFileCount(FileCategory.Video)
            videoCount.postValue("($videos)")

            val audios = fileEntityDataSource.getFileCount(FileCategory.Audio)
            audioCount.postValue("($audios)")

            val downloads = fileEntityDataSource.getFileCount(FileCategory.Download)
            downloadCount.postValue("($downloads)")

            val storage = fileEntityDataSource.getFileCount(FileCategory.Storage)
            storageCount.postValue("($storage)")
        }
    }

    /**
     * Running shows allLabel in place of a zero count. Complete always shows the number. Any other
     * event queries the counts but posts nothing.
     */
    fun updateScanFileEvent(event: ScanSignal) {
        viewModelScope.launch {
            // All three queries run before the event is checked, so any event costs three lookups.
            val newDocCount = fileEntityDataSource.getFileCount(FileCategory.Document)
            val newApkCount = fileEntityDataSource.getFileCount(FileCategory.Apk)
            val newZipCount = fileEntityDataSource.getFileCount(FileCategory.Zip)

            if (event == ScanSignal.Running) {
                documentCount.postValue(if (newDocCount == 0) allLabel else "($newDocCount)")
                apkCount.postValue(if (newApkCount == 0) allLabel else "($newApkCount)")
                zipCount.postValue(if (newZipCount == 0) allLabel else "($newZipCount)")
            } else if (event == ScanSignal.Complete) {
                documentCount.postValue("($newDocCount)")
                apkCount.postValue("($newApkCount)")
                zipCount.postValue("($newZipCount)")
                // The scan has stored the files that the other counts read: they are read again.
                updateFileCount(true)
            }
        }
    }
}
