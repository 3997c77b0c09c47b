/*
 * Rebuilds a FileDir.Custom from a parcel by reading one serializable File; newArray gives an
 * all-null array of the requested size.
 */
package com.britefen.zip.ui.fileSystem

import android.os.Parcel
import android.os.Parcelable
import java.io.File

class FileDirCustomCreator : Parcelable.Creator<FileDir.Custom> {
    override fun createFromParcel(parcel: Parcel): FileDir.Custom {
        return FileDir.Custom(parcel.readSerializable() as File)
    }

    override fun newArray(size: Int): Array<FileDir.Custom?> {
        return arrayOfNulls(size)
    }
}
