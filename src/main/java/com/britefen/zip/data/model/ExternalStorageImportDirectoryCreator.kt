/*
 * Restores ImportDirectory.ExternalStorage from a parcel by reading and discarding one int, then
 * returning that single shared object; newArray gives arrays filled with nulls.
 */
package com.britefen.zip.data.model

import android.os.Parcel
import android.os.Parcelable

class ExternalStorageImportDirectoryCreator : Parcelable.Creator<ImportDirectory.ExternalStorage> {
    override fun createFromParcel(parcel: Parcel): ImportDirectory.ExternalStorage {
        parcel.readInt()
        return ImportDirectory.ExternalStorage
    }

    override fun newArray(size: Int): Array<ImportDirectory.ExternalStorage?> = arrayOfNulls(size)
}
