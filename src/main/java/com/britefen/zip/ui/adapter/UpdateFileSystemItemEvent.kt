/*
 * Parcelable pair of a list index and an integer payload.
 */
package com.britefen.zip.ui.adapter

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UpdateFileSystemItemEvent(
    val index: Int,
    val payload: Int,
) : Parcelable
