/*
 * Sealed root of every list row; each row reports an itemType and is Parcelable.
 */
package com.britefen.zip.data.model

import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity

sealed class FileSystemItem : MultiItemEntity, Parcelable
