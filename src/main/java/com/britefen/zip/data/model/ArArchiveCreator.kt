/*
 * Restores FileTypeData.Archive.Ar from a parcel: one int is read and dropped to move the read
 * position, then the shared object is returned.
 */
package com.britefen.zip.data.model

import android.os.Parcel
import android.os.Parcelable

class ArArchiveCreator : Parcelable.Creator<FileTypeData.Archive.Ar> {
    override fun createFromParcel(parcel: Parcel): FileTypeData.Archive.Ar {
        parcel.readInt()
        return FileTypeData.Archive.Ar
    }

    override fun newArray(size: Int): Array<FileTypeData.Archive.Ar?> = arrayOfNulls(size)
}
