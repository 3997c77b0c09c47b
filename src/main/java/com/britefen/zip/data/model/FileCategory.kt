/*
 * Groups browsable files into parcelable singleton categories and maps each category to the
 * FileType values it covers.
 */
package com.britefen.zip.data.model

import utils.CommonUtils

import kotlinx.parcelize.Parcelize
import com.britefen.zip.R

sealed class FileCategory : ImportType() {

    // The file types counted under this category
    val fileTypes: List<FileType>
        get() = when (this) {
            // The when has no else branch, so a new subclass will not compile until it gets a
            // branch here.
            Picture -> listOf(FileType.Picture)
            Video -> listOf(FileType.Video)
            Audio -> listOf(FileType.Audio)
            Document -> listOf(
                FileType.Ppt, FileType.Xls, FileType.Word, FileType.PDF, FileType.Html,
                FileType.Text, FileType.Css, FileType.Xml, FileType.Json, FileType.Epub
            )
            Zip -> CommonUtils.archiveFileTypes
            Apk -> listOf(FileType.Apk)
            // Storage and Download share one list, so they differ only in which object is chosen,
            // not in the types they match.
            Storage, Download -> CommonUtils.allowedFileTypes
        }
    @Parcelize
    object Picture : FileCategory()

    @Parcelize
    object Video : FileCategory()

    @Parcelize
    object Audio : FileCategory()

    /**
     * The list is rebuilt on every access and holds string resource ids, starting with the all
     * tab.
     */
    @Parcelize
    object Document : FileCategory() {
        // Android 资源 id
        val iconResIds: List<Int>
            get() = listOf(
                R.string.category_tab_all,
                R.string.document_tab_word,
                R.string.document_tab_excel,
                R.string.document_tab_text,
                R.string.document_tab_ppt,
                R.string.document_tab_pdf,
            )
    }

    @Parcelize
    object Storage : FileCategory()

    @Parcelize
    object Zip : FileCategory()

    @Parcelize
    object Download : FileCategory()

    @Parcelize
    object Apk : FileCategory()
}
