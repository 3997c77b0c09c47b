/*
 * Rebuilds FileTypeData.Compress.Lz4 by consuming one int from the parcel without using it and
 * returning that single object; newArray returns null-filled arrays.
 */
package com.britefen.zip.data.model

import android.os.Parcel
import android.os.Parcelable

class Lz4CompressCreator : Parcelable.Creator<FileTypeData.Compress.Lz4> {
    override fun createFromParcel(parcel: Parcel): FileTypeData.Compress.Lz4 {
        parcel.readInt()
        return FileTypeData.Compress.Lz4
    }

    override fun newArray(size: Int): Array<FileTypeData.Compress.Lz4?> = arrayOfNulls(size)
}
