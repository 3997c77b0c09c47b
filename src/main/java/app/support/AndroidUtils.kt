/*
 * Collects standalone Android helpers. One removes a named setting from the system properties and
 * from a file under external storage. Three lookups pass a getter object and timing arguments to
 * ExecutorHelper.getCached and cast what comes back. The rest parse the value after '=', size a
 * bitmap, and answer small yes/no questions about URIs, bitmap configs, HTTP methods and dialog
 * button layouts. The functions share no state, and the predicates with a nullable receiver return
 * false for null.
 */
package app.support

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.net.wifi.WifiInfo
import android.os.Build
import android.os.Environment

import app.cache.ContextIdGetter
import app.cache.ExecutorHelper
import app.cache.IdentityTranscoder
import app.cache.WifiInfoGetter
import app.config.ExternalStorageCreator
import app.sdk.CustomCreator
import app.ui.DialogScreenLambdas
import app.util2.StorageUtils

import com.afollestad.materialdialogs.internal.button.DialogActionButtonLayout
import com.google.android.play.core.internal.j_2

import java.io.File
import java.util.concurrent.TimeUnit

fun clearConfig(name: String?): String? {
    // Any failure clearing the system property is ignored so that the file step still runs.
    try {
        System.clearProperty(name)
    } catch (unused: Throwable) {
    }
    // The result is "" when the TaskQueue check fails or when the file existed and delete was
    // called. It is null when storage is not ready, the file is absent, or an exception is thrown.
    var value: String? = ""
    if (TaskQueue.matches("")) {
        val filePath =
            androidx.compose.material.a_2.r(StringBuilder(".SystemConfig"), File.separator, name)
        try {
            if (DialogScreenLambdas.isStorageReady()) {
                val absolutePath = Environment.getExternalStorageDirectory().absolutePath
                val file = File(absolutePath, filePath)
                if (file.exists()) {
                    file.delete()
                    return value
                }
            }
        } catch (unused2: Exception) {
        }
        value = null
    }
    return value
}

fun getCachedIdentifierOne(context: Context?, callback: CustomCreator?): String? {
    // When ExternalStorageCreator's enabled flag is off, this returns "" without any lookup.
    if (!ExternalStorageCreator.getInstance().enabled) {
        return ""
    }
    // A null context gives a null applicationContext, and that null is passed on to
    // ContextIdGetter.
    val applicationContext = context?.applicationContext
    // The cast throws ClassCastException if getCached returns a non-null value that is not a
    // String.
    return ExecutorHelper.getCached(
        1,
        1L,
        TimeUnit.DAYS,
        j_2(23),
        ContextIdGetter(applicationContext),
        true,
        200L,
        TimeUnit.MILLISECONDS,
        callback,
        true
    ) as String?
}

/**
 * Only the second '='-separated part is kept, with every quote removed. For example, key="abc"
 * gives abc, a=b=c gives b, key= gives null (the empty tail is dropped), and =x gives x.
 */
fun parseValueAfterEquals(input: String): String? {
    // Like Java's String.split, trailing empty parts are dropped.
    val parts = input.split("=").dropLastWhile { it.isEmpty() }
    return if (parts.size > 1) {
        var secondPart = parts[1]
        if (secondPart.contains("\"")) {
            secondPart = secondPart.replace("\"", "")
        }
        secondPart
    } else {
        null
    }
}

/**
 * Unlike getCachedIdentifierOne there is no enabled check. The callback goes both to
 * IdentityTranscoder and to getCached.
 */
fun getCachedIdentifierTwo(context: Context?, callback: CustomCreator?): String? {
    val applicationContext = context?.applicationContext
    return ExecutorHelper.getCached(
        3,
        1L,
        TimeUnit.DAYS,
        j_2(25),
        IdentityTranscoder(applicationContext, callback),
        true,
        3L,
        TimeUnit.SECONDS,
        callback,
        false
    ) as String?
}

fun getWifiInfoCached(context: Context?, callback: CustomCreator?): WifiInfo? {
    val applicationContext = context?.applicationContext
    // The same unit is reused for both durations, so both are counted in seconds.
    val unit = TimeUnit.SECONDS
    return ExecutorHelper.getCached(
        5,
        10L,
        unit,
        j_2(27),
        WifiInfoGetter(applicationContext),
        false,
        10L,
        unit,
        callback,
        false
    ) as WifiInfo?
}

/**
 * @return the size of `bitmap` in bytes.
 */
fun getBitmapByteCount(bitmap: Bitmap): Int {
    // A recycled bitmap is rejected with IllegalStateException before any size is read.
    return when {
        bitmap.isRecycled -> {
            throw IllegalStateException("Cannot obtain size for recycled bitmap: $bitmap [${bitmap.width} x ${bitmap.height}] + ${bitmap.config}")
        }

        else -> try {
            bitmap.allocationByteCount
        } catch (e: Exception) {
            val config = bitmap.config
            // If allocationByteCount throws, the size is width × height × bytes per pixel. For
            // example, 100×50 RGB_565 gives 100 × 50 × 2 = 10000. A null or unlisted config counts
            // as 4 bytes.
            bitmap.width * bitmap.height * when (config) {
                Bitmap.Config.ALPHA_8 -> 1
                Bitmap.Config.RGB_565, Bitmap.Config.ARGB_4444 -> 2
                else -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && config == Bitmap.Config.RGBA_F16) 8 else 4
            }
        }
    }
}

fun Uri.isExternalStorageDataUri(): Boolean {
    // This is a prefix match on the percent-encoded string, so sub-paths also match, but a URI
    // written with unencoded separators does not.
    return toString().startsWith("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata")
}

/**
 * The comparison is case-sensitive, and a URI with no scheme gives false.
 */
fun Uri.isFileUri(): Boolean = scheme == "file"

fun Bitmap.Config?.isHardwareConfig(): Boolean {
    // The SDK check comes first because Bitmap.Config.HARDWARE exists only from Android O.
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && this == Bitmap.Config.HARDWARE
}

fun isNonSafeMethod(method: String): Boolean {
    // The match is case-sensitive, so "get" or "head" count as non-safe, as do POST, PUT and
    // OPTIONS.
    return method != "GET" && method != "HEAD"
}

fun DialogActionButtonLayout?.hasButtonsOrCheckBox(): Boolean {
    return when (this) {
        null -> false
        else -> visibleButtons.isNotEmpty() || StorageUtils.isVisible(checkBoxPrompt)
    }
}
