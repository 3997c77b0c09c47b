/*
 * Waits for the given delay, then starts a disk scan for archive, office and APK file types unless
 * one seems to be running already. A non-null fileLiveData value counts as a scan in progress. The
 * combined type list goes to fileDataSource.saveFiles.
 */
package com.britefen.zip.ui

import com.britefen.zip.data.model.FileType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import app.logging.b_2

/**
 * 开始文件搜索
 * @param force 正在扫描时也重新开始扫描
 */
suspend fun MainViewModel.startScan(
    scope: CoroutineScope,
    delayTime: Long,
    force: Boolean
) {
    delay(delayTime)

    // Example: with force false and fileLiveData holding a value, the call only logs and returns.
    if (!force && fileLiveData.value != null) {
        val log = b_2.a
        log.m("FileScan")
        log.e("is scanning, not start new scan operate")
    } else {

        val log = b_2.a
        log.m("FileScan")
        log.e("begin scan file in disk")

        val officeTypes = listOf(
            FileType.Ppt,
            FileType.Xls,
            FileType.Word,
            FileType.PDF,
            FileType.Html,
            FileType.Text,
            FileType.Css,
            FileType.Xml,
            FileType.Json,
            FileType.Epub,
        )

        // The list is mutable so the office types and Apk can be added to it.
        val compressTypeList: MutableList<FileType> = mutableListOf(
            FileType.Rar,
            FileType.Zip,
            FileType.Jar,
            FileType.Tar,
            FileType.Ar,
            FileType.Arj,
            FileType.SevenZ,
            FileType.Bzip2,
            FileType.Gzip,
            FileType.Lz4,
            FileType.Lzma,
            FileType.Pack200,
            FileType.Zstandard,
            FileType.Snappy,
            FileType.Xz,
            FileType.Z
        )
        compressTypeList.addAll(officeTypes)
        compressTypeList.addAll(listOf(FileType.Apk))

        // Throws CancellationException if the scope was cancelled during the delay, which skips
        // saveFiles.
        scope.ensureActive()
        fileDataSource.saveFiles(compressTypeList)
    }
}
