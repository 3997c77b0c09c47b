/*
 * Rebuilds the Instructions singleton from a parcel by reading and dropping the int its
 * writeToParcel writes, so unparceling always yields the same object.
 */
package com.solveno.common.webview

import android.os.Parcel
import android.os.Parcelable

class InstructionsCreator : Parcelable.Creator<WebViewModel.Instructions> {
    override fun createFromParcel(parcel: Parcel) = parcel.run {
        readInt()
        WebViewModel.Instructions
    }

    override fun newArray(size: Int) = arrayOfNulls<WebViewModel.Instructions>(size)
}
