/*
 * Parcelable login-activity settings; defaults disable it, with zero delay, TimeType.Month and
 * ActivityType.None.
 */
package com.britefen.zip.data.remoteConfig

import android.os.Parcelable
import androidx.annotation.Keep
import com.britefen.user.data.model.TimeType
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class LoginActivityConfig(
    val enable: Boolean = false,
    val delayTimeInMillis: Long = 0L,
    val timeType: TimeType = TimeType.Month,
    val type: ActivityType = ActivityType.None,
    val description: String = "",
    val buttonDescription: String = ""
): Parcelable{
    /**
     * Logs description as des, buttonDescription as buttonDes and the delay under
     * delayTimeInMills; searches of log output need these labels.
     */
    override fun toString(): String {
        return "enable: ${enable}, delayTimeInMills: ${delayTimeInMillis}, timeType: ${timeType}, type: ${type}, des: ${description}, buttonDes: ${buttonDescription}"
    }
}
