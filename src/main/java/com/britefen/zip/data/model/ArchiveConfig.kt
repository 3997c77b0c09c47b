/*
 * Holds the name, destination Uri, password and format for one archive; being parcelable, it fits
 * in a Bundle.
 */
package com.britefen.zip.data.model

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ArchiveConfig(
    val fileName: String,
    val savePath: Uri,
    val password: String,
    val archiverType: ArchiverType
) : Parcelable
