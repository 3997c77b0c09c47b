/*
 * Parcelable comment-prize settings, off by default with zero delay and TimeType.Forever.
 */
package com.britefen.zip.data.remoteConfig

import android.os.Parcelable
import androidx.annotation.Keep
import com.britefen.user.data.model.TimeType
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class CommentPrizeConfig(
    val enable: Boolean = false,
    val delayTimeInMillis: Long = 0L,
    val timeType: TimeType = TimeType.Forever
): Parcelable{
    /**
     * Replaces the data-class toString format with plain name: value pairs.
     */
    override fun toString(): String {
        return "enable: ${enable}, delayTimeInMillis: ${delayTimeInMillis}, timeType: ${timeType}"
    }
}
