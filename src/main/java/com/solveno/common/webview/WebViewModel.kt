/*
 * Describes the pages a web view can open as a closed set of parcelable cases, each with a url, a
 * mime type and an optional title string resource. Instructions and FeedBack are singletons with
 * fixed urls, Simple carries its own url, title and post data, and HaircutAd fixes its url, an
 * image mime type and its title while carrying a referer. Each case writes its own parcel form,
 * and a matching creator class must read the same fields back in the same order.
 */
package com.solveno.common.webview

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import com.solveno.common.R

sealed class WebViewModel(
    open val url: String,
    val mimeType: String = "",
    @StringRes
    open val title: Int? = null
) : Parcelable {
    object Instructions :
        WebViewModel("https://support.qq.com/product/YOUR_PRODUCT_ID", "") {

        @JvmField
        val CREATOR = InstructionsCreator()

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }
    }

    object FeedBack :
        WebViewModel("https://support.qq.com/product/YOUR_PRODUCT_ID", "", R.string.feedback) {

        @JvmField
        val CREATOR = FeedBackCreator()

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }
    }

    data class Simple(
        override val url: String,
        @StringRes
        override val title: Int,
        val postData: String?
    ) : WebViewModel(url, "", title) {

        override fun describeContents(): Int = 0

        /**
         * The write order here (string, int, string) must match the read order in SimpleCreator.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(url)
            parcel.writeInt(title)
            parcel.writeString(postData)
        }

        companion object {
            @JvmField
            val CREATOR = SimpleCreator()
        }
    }

    data class HaircutAd(val referer: String) : WebViewModel(
        "https://haircut.example/html/index/home.html?secret=YOUR_SECRET", "image/*",
        R.string.free_haircut_ad
    ) {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(referer)
        }

        override fun toString(): String = "HaircutAd(referer=$referer)"

        companion object {
            @JvmField
            val CREATOR = HaircutAdCreator()
        }
    }
}
