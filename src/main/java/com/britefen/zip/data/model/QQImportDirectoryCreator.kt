/*
 * Reads one int from the parcel and drops it, then returns this single import directory object
 * every time; newArray gives null-filled arrays.
 */
package com.britefen.zip.data.model

import android.os.Parcel
import android.os.Parcelable

class QQImportDirectoryCreator : Parcelable.Creator<ImportDirectory.QQ> {
    override fun createFromParcel(parcel: Parcel): ImportDirectory.QQ {
        parcel.readInt()
        return ImportDirectory.QQ
    }

    override fun newArray(size: Int): Array<ImportDirectory.QQ?> = arrayOfNulls(size)
}
