/*
 * Restores FileTypeData.Picture by reading one int from the parcel, discarding its value, and
 * returning the same single object; arrays start as nulls.
 */
package com.britefen.zip.data.model

import android.os.Parcel
import android.os.Parcelable

class PictureFileTypeCreator : Parcelable.Creator<FileTypeData.Picture> {
    override fun createFromParcel(parcel: Parcel): FileTypeData.Picture {
        parcel.readInt()
        return FileTypeData.Picture
    }

    override fun newArray(size: Int): Array<FileTypeData.Picture?> = arrayOfNulls(size)
}
