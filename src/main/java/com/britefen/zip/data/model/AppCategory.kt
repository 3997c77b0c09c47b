/*
 * Groups, per app, folders relative to the external storage root as parcelable singletons, and
 * `files` turns each relative path into an absolute File.
 */
package com.britefen.zip.data.model

import kotlinx.parcelize.Parcelize
import app.flow.StoragePaths
import java.io.File
import com.britefen.zip.R

/**
 * Entries may or may not end in a slash; File(parent, child) resolves both forms to the same
 * location.
 */
sealed class AppCategory(val paths: List<String>) : ImportType() {

    @Parcelize
    object Wechat : AppCategory(
        listOf(
            "Android/data/com.tencent.mm/MicroMsg/Download/",
            "Download/WeiXin/",
            "Tencent/MicroMsg/WeiXin",
            "Tencent/MicroMsg/Download",
        )
    )

    @Parcelize
    object QQ : AppCategory(
        listOf("Android/data/com.tencent.mobileqq/Tencent/QQfile_recv/")
    )

    @Parcelize
    object BaiduDisk : AppCategory(
        listOf("Baidunetdisk", "Download/BaiduNetdisk")
    )

    @Parcelize
    object Ximalaya : AppCategory(listOf("Android/data/com.ximalaya.ting.android/files/download/"))

    @Parcelize
    object QQBrowser : AppCategory(listOf("qqbrowser"))

    /**
     * Recomputed on every read from StoragePaths.externalStorageRoot, e.g. "qqbrowser" becomes
     * <root>/qqbrowser; nothing here checks that the folder exists.
     */
    val files: List<File>
        get() = paths.map { File(StoragePaths.externalStorageRoot, it) }


    // Android 资源 id
    val resourceIds: List<Int>
        get() = listOf(
            R.string.category_tab_all,
            R.string.picture,
            R.string.video,
            R.string.audio,
            R.string.document,
            R.string.other
        )
}
