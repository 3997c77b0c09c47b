/*
 * Holds separate zip and unzip limits, with no default values.
 */
package com.britefen.zip.data.remoteConfig

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class UseLimit(
    val zipLimit: Int,
    val unzipLimit: Int
) : Parcelable
