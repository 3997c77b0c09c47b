/*
 * Rebuilds ImportDirectory.Pictures from a parcel by reading and ignoring one int, then returning
 * the shared object; newArray makes arrays filled with nulls.
 */
package com.britefen.zip.data.model

import android.os.Parcel
import android.os.Parcelable

class PicturesImportDirectoryCreator : Parcelable.Creator<ImportDirectory.Pictures> {
    override fun createFromParcel(parcel: Parcel): ImportDirectory.Pictures {
        parcel.readInt()
        return ImportDirectory.Pictures
    }

    override fun newArray(size: Int): Array<ImportDirectory.Pictures?> = arrayOfNulls(size)
}
