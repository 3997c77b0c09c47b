/*
 * Restores FileTypeData.Archive.Rar: one int is consumed from the parcel and ignored, and the same
 * shared object is returned; newArray yields nulls.
 */
package com.britefen.zip.data.model

import android.os.Parcel
import android.os.Parcelable

class RarArchiveCreator : Parcelable.Creator<FileTypeData.Archive.Rar> {
    override fun createFromParcel(parcel: Parcel): FileTypeData.Archive.Rar {
        parcel.readInt()
        return FileTypeData.Archive.Rar
    }

    override fun newArray(size: Int): Array<FileTypeData.Archive.Rar?> = arrayOfNulls(size)
}
