/*
 * Restores FileTypeData.Archive.Arj by reading and ignoring one int from the parcel and returning
 * the one shared object; arrays start null-filled.
 */
package com.britefen.zip.data.model

import android.os.Parcel
import android.os.Parcelable

class ArjArchiveCreator : Parcelable.Creator<FileTypeData.Archive.Arj> {
    override fun createFromParcel(parcel: Parcel): FileTypeData.Archive.Arj {
        parcel.readInt()
        return FileTypeData.Archive.Arj
    }

    override fun newArray(size: Int): Array<FileTypeData.Archive.Arj?> = arrayOfNulls(size)
}
