/*
 * Restores ImportDirectory.Document from a parcel by reading one int, ignoring its value, and
 * returning the single shared object; arrays start as nulls.
 */
package com.britefen.zip.data.model

import android.os.Parcel
import android.os.Parcelable

class DocumentImportDirectoryCreator : Parcelable.Creator<ImportDirectory.Document> {
    override fun createFromParcel(parcel: Parcel): ImportDirectory.Document {
        parcel.readInt()
        return ImportDirectory.Document
    }

    override fun newArray(size: Int): Array<ImportDirectory.Document?> = arrayOfNulls(size)
}
