/*
 * Rebuilds FileTypeData.Compress.Bzip2 from a parcel by consuming one int without using it and
 * returning the shared object; newArray yields null-filled arrays.
 */
package com.britefen.zip.data.model

import android.os.Parcel
import android.os.Parcelable

class Bzip2CompressCreator : Parcelable.Creator<FileTypeData.Compress.Bzip2> {
    override fun createFromParcel(parcel: Parcel): FileTypeData.Compress.Bzip2 {
        parcel.readInt()
        return FileTypeData.Compress.Bzip2
    }

    override fun newArray(size: Int): Array<FileTypeData.Compress.Bzip2?> = arrayOfNulls(size)
}
