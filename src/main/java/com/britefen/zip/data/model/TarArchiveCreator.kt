/*
 * Rebuilds FileTypeData.Archive.Tar from a parcel by reading and discarding one int and returning
 * that same object; arrays from newArray start null-filled.
 */
package com.britefen.zip.data.model

import android.os.Parcel
import android.os.Parcelable

class TarArchiveCreator : Parcelable.Creator<FileTypeData.Archive.Tar> {
    override fun createFromParcel(parcel: Parcel): FileTypeData.Archive.Tar {
        parcel.readInt()
        return FileTypeData.Archive.Tar
    }

    override fun newArray(size: Int): Array<FileTypeData.Archive.Tar?> = arrayOfNulls(size)
}
