/*
 * Reads one int from the parcel, ignores it, and returns the single FileTypeData.Video object on
 * every call; newArray returns arrays of nulls.
 */
package com.britefen.zip.data.model

import android.os.Parcel
import android.os.Parcelable

class VideoFileTypeCreator : Parcelable.Creator<FileTypeData.Video> {
    override fun createFromParcel(parcel: Parcel): FileTypeData.Video {
        parcel.readInt()
        return FileTypeData.Video
    }

    override fun newArray(size: Int): Array<FileTypeData.Video?> = arrayOfNulls(size)
}
