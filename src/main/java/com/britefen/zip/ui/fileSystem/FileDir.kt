/*
 * Sealed, Parcelable set of directory targets: two fixed singleton locations plus a Custom case
 * wrapping any File.
 */
package com.britefen.zip.ui.fileSystem

import android.os.Parcelable
import java.io.File
import kotlinx.parcelize.Parcelize

@Parcelize
sealed class FileDir : Parcelable {
    @Parcelize
    object Home : FileDir()

    @Parcelize
    object ExternalStorage : FileDir()

    @Parcelize
    data class Custom(val file: File) : FileDir()
}
