/*
 * Restores FileTypeData.Compress.Gzip by reading one int from the parcel and ignoring it, then
 * returning the same object; newArray builds null-filled arrays.
 */
package com.britefen.zip.data.model

import android.os.Parcel
import android.os.Parcelable

class GzipCompressCreator : Parcelable.Creator<FileTypeData.Compress.Gzip> {
    override fun createFromParcel(parcel: Parcel): FileTypeData.Compress.Gzip {
        parcel.readInt()
        return FileTypeData.Compress.Gzip
    }

    override fun newArray(size: Int): Array<FileTypeData.Compress.Gzip?> = arrayOfNulls(size)
}
