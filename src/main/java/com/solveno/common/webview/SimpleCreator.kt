/*
 * Restores a Simple from a parcel, reading url, title and postData in the order
 * Simple.writeToParcel writes them; only postData may be null.
 */
package com.solveno.common.webview

import android.os.Parcel
import android.os.Parcelable

class SimpleCreator : Parcelable.Creator<WebViewModel.Simple> {
    override fun createFromParcel(parcel: Parcel): WebViewModel.Simple {
        return WebViewModel.Simple(parcel.readString()!!, parcel.readInt(), parcel.readString())
    }

    override fun newArray(size: Int) = arrayOfNulls<WebViewModel.Simple>(size)
}
