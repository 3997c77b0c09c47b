/*
 * Reads and drops one int from the parcel, then returns the single ImportDirectory.Audio object on
 * every call; newArray gives arrays of nulls.
 */
package com.britefen.zip.data.model

import android.os.Parcel
import android.os.Parcelable

class ImportDirectoryAudioCreator : Parcelable.Creator<ImportDirectory.Audio> {
    override fun createFromParcel(parcel: Parcel): ImportDirectory.Audio {
        parcel.readInt()
        return ImportDirectory.Audio
    }

    override fun newArray(size: Int): Array<ImportDirectory.Audio?> = arrayOfNulls(size)
}
