/*
 * Unparcels ImportDirectory.Download: one int is read and dropped so the read position advances,
 * and the same object is returned each call.
 */
package com.britefen.zip.data.model

import android.os.Parcel
import android.os.Parcelable

class DownloadImportDirectoryCreator : Parcelable.Creator<ImportDirectory.Download> {
    override fun createFromParcel(parcel: Parcel): ImportDirectory.Download {
        parcel.readInt()
        return ImportDirectory.Download
    }

    override fun newArray(size: Int): Array<ImportDirectory.Download?> = arrayOfNulls(size)
}
