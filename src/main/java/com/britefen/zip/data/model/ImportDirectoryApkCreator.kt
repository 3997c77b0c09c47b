/*
 * Unparcels ImportDirectory.Apk: the creator consumes one int without using its value and returns
 * the shared object; arrays from newArray contain nulls.
 */
package com.britefen.zip.data.model

import android.os.Parcel
import android.os.Parcelable

class ImportDirectoryApkCreator : Parcelable.Creator<ImportDirectory.Apk> {
    override fun createFromParcel(parcel: Parcel): ImportDirectory.Apk {
        parcel.readInt()
        return ImportDirectory.Apk
    }

    override fun newArray(size: Int): Array<ImportDirectory.Apk?> = arrayOfNulls(size)
}
