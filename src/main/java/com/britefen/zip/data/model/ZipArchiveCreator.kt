/*
 * Rebuilds FileTypeData.Archive.Zip by reading one int from the parcel and ignoring it, then
 * returning the shared object; newArray makes null-filled arrays.
 */
package com.britefen.zip.data.model

import android.os.Parcel
import android.os.Parcelable

class ZipArchiveCreator : Parcelable.Creator<FileTypeData.Archive.Zip> {
    override fun createFromParcel(parcel: Parcel): FileTypeData.Archive.Zip {
        parcel.readInt()
        return FileTypeData.Archive.Zip
    }

    override fun newArray(size: Int): Array<FileTypeData.Archive.Zip?> = arrayOfNulls(size)
}
