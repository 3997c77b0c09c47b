/*
 * Rebuilds ImportDirectory.Custom by reading one serializable value and casting it to File, so a
 * null or non-File value makes the cast throw.
 */
package com.britefen.zip.data.model

import android.os.Parcel
import android.os.Parcelable
import java.io.File

class CustomImportDirectoryCreator : Parcelable.Creator<ImportDirectory.Custom> {
    override fun createFromParcel(parcel: Parcel): ImportDirectory.Custom {
        return ImportDirectory.Custom(
            parcel.readSerializable() as File,
        )
    }

    override fun newArray(size: Int): Array<ImportDirectory.Custom?> = arrayOfNulls(size)
}
