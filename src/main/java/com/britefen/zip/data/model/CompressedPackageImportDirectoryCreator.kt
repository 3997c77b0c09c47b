/*
 * Unparcels ImportDirectory.CompressedPackage: the creator reads one int, ignores its value, and
 * always returns the same object, while newArray builds arrays holding only nulls.
 */
package com.britefen.zip.data.model

import android.os.Parcel
import android.os.Parcelable

class CompressedPackageImportDirectoryCreator :
    Parcelable.Creator<ImportDirectory.CompressedPackage> {
    override fun createFromParcel(parcel: Parcel): ImportDirectory.CompressedPackage {
        parcel.readInt()
        return ImportDirectory.CompressedPackage
    }

    override fun newArray(size: Int): Array<ImportDirectory.CompressedPackage?> = arrayOfNulls(size)
}
