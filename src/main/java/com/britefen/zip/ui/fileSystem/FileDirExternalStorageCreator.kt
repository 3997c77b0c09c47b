/*
 * Reads and discards one int from the parcel, then returns the single ExternalStorage object;
 * newArray gives an all-null array.
 */
package com.britefen.zip.ui.fileSystem

import android.os.Parcel
import android.os.Parcelable

class FileDirExternalStorageCreator : Parcelable.Creator<FileDir.ExternalStorage> {
    override fun createFromParcel(parcel: Parcel): FileDir.ExternalStorage {
        parcel.readInt()
        return FileDir.ExternalStorage
    }

    override fun newArray(size: Int): Array<FileDir.ExternalStorage?> {
        return arrayOfNulls(size)
    }
}
