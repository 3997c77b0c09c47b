/*
 * Restores a HaircutAd from a parcel by reading back its referer string; a null string there
 * throws at the non-null assertion.
 */
package com.solveno.common.webview

import android.os.Parcel
import android.os.Parcelable

class HaircutAdCreator : Parcelable.Creator<WebViewModel.HaircutAd> {
    override fun createFromParcel(parcel: Parcel) = parcel.run {
        WebViewModel.HaircutAd(readString()!!)
    }

    override fun newArray(size: Int) = arrayOfNulls<WebViewModel.HaircutAd>(size)
}
