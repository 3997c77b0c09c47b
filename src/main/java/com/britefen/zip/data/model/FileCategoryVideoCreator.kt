/*
 * Restores FileCategory.Video by consuming one unused int from the parcel and returning the shared
 * object; newArray returns an array holding only nulls.
 */
package com.britefen.zip.data.model

import android.os.Parcel
import android.os.Parcelable

class FileCategoryVideoCreator : Parcelable.Creator<FileCategory.Video> {
    override fun createFromParcel(parcel: Parcel): FileCategory.Video {
        parcel.readInt()
        return FileCategory.Video
    }

    override fun newArray(size: Int): Array<FileCategory.Video?> = arrayOfNulls(size)
}
