/*
 * Reads one int from the parcel and discards it, then hands back the single FileTypeData.Audio
 * object; newArray returns an array of nulls.
 */
package com.britefen.zip.data.model

import android.os.Parcel
import android.os.Parcelable

class AudioFileTypeCreator : Parcelable.Creator<FileTypeData.Audio> {
    override fun createFromParcel(parcel: Parcel): FileTypeData.Audio {
        parcel.readInt()
        return FileTypeData.Audio
    }

    override fun newArray(size: Int): Array<FileTypeData.Audio?> = arrayOfNulls(size)
}
