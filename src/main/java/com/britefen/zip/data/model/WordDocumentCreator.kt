/*
 * Restores FileTypeData.Document.Word by consuming one unused int from the parcel and returning
 * the shared object each time; newArray gives null-filled arrays of any size.
 */
package com.britefen.zip.data.model

import android.os.Parcel
import android.os.Parcelable

class WordDocumentCreator : Parcelable.Creator<FileTypeData.Document.Word> {
    override fun createFromParcel(parcel: Parcel): FileTypeData.Document.Word {
        parcel.readInt()
        return FileTypeData.Document.Word
    }

    override fun newArray(size: Int): Array<FileTypeData.Document.Word?> = arrayOfNulls(size)
}
