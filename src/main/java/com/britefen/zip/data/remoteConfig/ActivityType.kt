/*
 * Enumerates activity kinds, each carrying a numeric id; None uses id zero.
 */
package com.britefen.zip.data.remoteConfig

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
enum class ActivityType(val id: Long): Parcelable{
    LoginForFreeVip(1),
    None(0)
}
