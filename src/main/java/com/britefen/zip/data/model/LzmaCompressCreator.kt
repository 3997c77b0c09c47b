/*
 * Unparcels FileTypeData.Compress.Lzma: one int is read to advance the parcel and then ignored,
 * and the shared object is returned; newArray gives nulls.
 */
package com.britefen.zip.data.model

import android.os.Parcel
import android.os.Parcelable

class LzmaCompressCreator : Parcelable.Creator<FileTypeData.Compress.Lzma> {
    override fun createFromParcel(parcel: Parcel): FileTypeData.Compress.Lzma {
        parcel.readInt()
        return FileTypeData.Compress.Lzma
    }

    override fun newArray(size: Int): Array<FileTypeData.Compress.Lzma?> = arrayOfNulls(size)
}
