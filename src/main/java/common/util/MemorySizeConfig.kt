/*
 * Fixes cache settings at construction: a ratio of 0.2, lowered to 0.15 on a low-RAM device, with
 * the bitmap pool and the memory cache always enabled.
 */
package common.util

import android.app.ActivityManager
import android.content.Context
import androidx.core.content.ContextCompat

class MemorySizeConfig(context: Context) {
    val cacheRatio: Double
    val isBitmapPoolEnabled: Boolean
    val isMemoryCacheEnabled: Boolean

    init {
        // Smaller share of memory on low-RAM devices.
        var ratio = 0.2
        try {
            // Any failure in this lookup is swallowed, leaving the ratio at 0.2.
            val activityManager = ContextCompat.getSystemService(context, ActivityManager::class.java)!!
            if (activityManager.isLowRamDevice) {
                ratio = 0.15
            }
        } catch (e: Exception) {
        }
        cacheRatio = ratio
        isBitmapPoolEnabled = true
        isMemoryCacheEnabled = true
    }
}
