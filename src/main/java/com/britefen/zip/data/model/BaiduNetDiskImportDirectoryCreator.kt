/*
 * Unparcels the single import directory object of this kind: one int is read and thrown away, and
 * the same object is returned every time.
 */
package com.britefen.zip.data.model

import android.os.Parcel
import android.os.Parcelable

class BaiduNetDiskImportDirectoryCreator : Parcelable.Creator<ImportDirectory.BaiduNetDisk> {
    override fun createFromParcel(parcel: Parcel): ImportDirectory.BaiduNetDisk {
        parcel.readInt()
        return ImportDirectory.BaiduNetDisk
    }

    override fun newArray(size: Int): Array<ImportDirectory.BaiduNetDisk?> = arrayOfNulls(size)
}
