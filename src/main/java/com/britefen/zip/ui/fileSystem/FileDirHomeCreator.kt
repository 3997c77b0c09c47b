/*
 * Restores FileDir.Home from a parcel: one int is read and dropped, and the shared Home object is
 * returned.
 */
package com.britefen.zip.ui.fileSystem

import android.os.Parcel
import android.os.Parcelable

class FileDirHomeCreator : Parcelable.Creator<FileDir.Home> {
    override fun createFromParcel(parcel: Parcel): FileDir.Home {
        parcel.readInt()
        return FileDir.Home
    }

    override fun newArray(size: Int): Array<FileDir.Home?> {
        return arrayOfNulls(size)
    }
}
