/*
 * Classifies files into a closed set of parcelable singleton kinds, so one kind can travel in a
 * Bundle or Intent. Only Document subtypes carry data, a list of MIME types; the Archive and
 * Compress groups add no fields and only group their objects.
 */
package com.britefen.zip.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Because the class is sealed, a when over FileTypeData can be exhaustive, and adding an object
 * forces every such when to handle it.
 */
sealed class FileTypeData : Parcelable {

    @Parcelize
    object Picture : FileTypeData()

    @Parcelize
    object Audio : FileTypeData()

    @Parcelize
    object Video : FileTypeData()

    /**
     * Word, Ppt and Xls each list two MIME types, the older binary type and the Office Open XML
     * type, so either one matches the same kind.
     */
    sealed class Document(val mimeTypes: List<String>) : FileTypeData() {

        @Parcelize
        object PDF : Document(
            listOf("application/pdf")
        )

        @Parcelize
        object Word : Document(
            listOf(
                "application/msword",
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
            )
        )

        @Parcelize
        object Text : Document(
            listOf("text/plain")
        )

        @Parcelize
        object Ppt : Document(
            listOf(
                "application/vnd.ms-powerpoint",
                "application/vnd.openxmlformats-officedocument.presentationml.presentation"
            )
        )

        @Parcelize
        object Xls : Document(
            listOf(
                "application/vnd.ms-excel",
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
            )
        )

        @Parcelize
        object Html : Document(
            listOf("text/html")
        )

        /**
         * The list is empty, so matching a MIME type against mimeTypes never selects Other.
         */
        @Parcelize
        object Other : Document(
            emptyList()
        )

    }

    @Parcelize
    object Apk : FileTypeData()

    /**
     * Archive and Compress hold no data of their own, so a when can branch on the whole group with
     * a single is check.
     */
    sealed class Archive : FileTypeData() {

        @Parcelize
        object SevenZ : Archive()

        @Parcelize
        object Rar : Archive()

        @Parcelize
        object Zip : Archive()

        @Parcelize
        object Jar : Archive()

        @Parcelize
        object Tar : Archive()

        @Parcelize
        object Ar : Archive()

        @Parcelize
        object Arj : Archive()
    }

    sealed class Compress : FileTypeData() {

        @Parcelize
        object Gzip : Compress()

        @Parcelize
        object Bzip2 : Compress()

        @Parcelize
        object Lz4 : Compress()

        @Parcelize
        object Lzma : Compress()

        @Parcelize
        object Pack200 : Compress()

        @Parcelize
        object Snappy : Compress()

        @Parcelize
        object Xz : Compress()

        @Parcelize
        object Z : Compress()

        @Parcelize
        object Zstandard : Compress()
    }

    @Parcelize
    object FileData : FileTypeData()

    @Parcelize
    object Directory : FileTypeData()

}
