/*
 * Unparcels FileCategory.Zip: one int is read and ignored, and the same single object comes back;
 * arrays from newArray start null-filled.
 */
package com.britefen.zip.data.model

import android.os.Parcel
import android.os.Parcelable

class FileCategoryZipCreator : Parcelable.Creator<FileCategory.Zip> {
    override fun createFromParcel(parcel: Parcel): FileCategory.Zip {
        parcel.readInt()
        return FileCategory.Zip
    }

    override fun newArray(size: Int): Array<FileCategory.Zip?> = arrayOfNulls(size)
}
