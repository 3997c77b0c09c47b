/*
 * Rebuilds FileTypeData.FileData from a parcel by reading one int, discarding it, and returning
 * that single shared object; newArray yields arrays of nulls.
 */
package com.britefen.zip.data.model

import android.os.Parcel
import android.os.Parcelable

class FileDataCreator : Parcelable.Creator<FileTypeData.FileData> {
    override fun createFromParcel(parcel: Parcel): FileTypeData.FileData {
        parcel.readInt()
        return FileTypeData.FileData
    }

    override fun newArray(size: Int): Array<FileTypeData.FileData?> = arrayOfNulls(size)
}
