/*
 * Unparcels FileTypeData.Archive.SevenZ by reading one int without using its value and returning
 * the single shared object; newArray builds arrays holding only nulls.
 */
package com.britefen.zip.data.model

import android.os.Parcel
import android.os.Parcelable

class SevenZArchiveCreator : Parcelable.Creator<FileTypeData.Archive.SevenZ> {
    override fun createFromParcel(parcel: Parcel): FileTypeData.Archive.SevenZ {
        parcel.readInt()
        return FileTypeData.Archive.SevenZ
    }

    override fun newArray(size: Int): Array<FileTypeData.Archive.SevenZ?> = arrayOfNulls(size)
}
