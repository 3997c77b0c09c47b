/*
 * Rebuilds FileTypeData.Apk from a parcel by reading and discarding one int, then returning that
 * same single object; newArray gives null-filled arrays.
 */
package com.britefen.zip.data.model

import android.os.Parcel
import android.os.Parcelable

class ApkFileTypeCreator : Parcelable.Creator<FileTypeData.Apk> {
    override fun createFromParcel(parcel: Parcel): FileTypeData.Apk {
        parcel.readInt()
        return FileTypeData.Apk
    }

    override fun newArray(size: Int): Array<FileTypeData.Apk?> = arrayOfNulls(size)
}
