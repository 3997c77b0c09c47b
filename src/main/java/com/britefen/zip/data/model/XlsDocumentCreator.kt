/*
 * Unparcels FileTypeData.Document.Xls: one int is read and dropped to move the read position, and
 * the same single object is returned; arrays hold nulls.
 */
package com.britefen.zip.data.model

import android.os.Parcel
import android.os.Parcelable

class XlsDocumentCreator : Parcelable.Creator<FileTypeData.Document.Xls> {
    override fun createFromParcel(parcel: Parcel): FileTypeData.Document.Xls {
        parcel.readInt()
        return FileTypeData.Document.Xls
    }

    override fun newArray(size: Int): Array<FileTypeData.Document.Xls?> = arrayOfNulls(size)
}
