/*
 * Reads one int from the parcel without using it and returns the single FileCategory.Storage
 * object; newArray makes null-filled arrays of the requested size.
 */
package com.britefen.zip.data.model

import android.os.Parcel
import android.os.Parcelable

class FileCategoryStorageCreator : Parcelable.Creator<FileCategory.Storage> {
    override fun createFromParcel(parcel: Parcel): FileCategory.Storage {
        parcel.readInt()
        return FileCategory.Storage
    }

    override fun newArray(size: Int): Array<FileCategory.Storage?> = arrayOfNulls(size)
}
