/*
 * Restores FileTypeData.Archive.Jar from a parcel: one int is read and discarded, and the same
 * shared object is returned; arrays start null-filled.
 */
package com.britefen.zip.data.model

import android.os.Parcel
import android.os.Parcelable

class JarArchiveCreator : Parcelable.Creator<FileTypeData.Archive.Jar> {
    override fun createFromParcel(parcel: Parcel): FileTypeData.Archive.Jar {
        parcel.readInt()
        return FileTypeData.Archive.Jar
    }

    override fun newArray(size: Int): Array<FileTypeData.Archive.Jar?> = arrayOfNulls(size)
}
