/*
 * Rebuilds the FeedBack singleton from a parcel by reading and dropping the one int FeedBack
 * writes, then returning the shared object.
 */
package com.solveno.common.webview

import android.os.Parcel
import android.os.Parcelable

class FeedBackCreator : Parcelable.Creator<WebViewModel.FeedBack> {
    override fun createFromParcel(parcel: Parcel) = parcel.run {
        readInt()
        WebViewModel.FeedBack
    }

    override fun newArray(size: Int) = arrayOfNulls<WebViewModel.FeedBack>(size)
}
