/*
 * Gathers standalone static helpers. These build a record from the payment SDK's classes with a
 * stored sequence counter, write log lines, and format durations and dates. They also find dialog
 * buttons, look up MIME types, check URI parenthood by path and round numbers with clamping.
 * sdkConfig is the only mutable state, and no function here reads it.
 */
package util

import android.content.Context
import android.net.Uri
import android.util.Log
import android.webkit.MimeTypeMap
import app.logging.LogManager
import app.support.incrementCounter
import app.util2.StorageUtils
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.internal.button.DialogActionButton
import com.afollestad.materialdialogs.internal.button.DialogActionButtonLayout
import com.alipay.sdk.m.j.d
import com.alipay.sdk.m.h.a as AwaitListener
import com.alipay.sdk.m.h.c as StringPayload
import com.alipay.sdk.m.h.f as RecordOptions
import com.alipay.sdk.m.s.b as GlobalContext
import extensions.isFileScheme
import okhttp3.internal.concurrent.Task as LogEntry
import okhttp3.internal.concurrent.TaskQueue as LogCategory
import okhttp3.internal.concurrent.TaskRunner as LogConfig
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

object CommonUtils {
    /**
     * Builds an AwaitListener tagged "NP" from the current time, a StringPayload of
     * GlobalContext.d().c() and the incremented counter.
     */
    fun createSecurityResult(): AwaitListener? {
        var awaitListener: AwaitListener? = null
        try {
            val currentTimeMillis = System.currentTimeMillis()
            val payload = StringPayload(GlobalContext.d().c())
            val context = GlobalContext.d().a
            // incrementCounter is synchronized, so the read-increment-write of the stored counter
            // does not interleave within this process.
            val storedLong: Long = incrementCounter(context, "alipay_cashier_ap_seq_v")
            return AwaitListener.a(
                "NP",
                currentTimeMillis,
                payload,
                storedLong.toInt().toShort(),
                RecordOptions()
            )
        } catch (e: Exception) {
            // If any step above throws, an "EX" record with zero time, empty payload and zero
            // counter is tried instead. If that also throws, awaitListener stays null and null is
            // returned.
            try {
                awaitListener = AwaitListener.a("EX", 0L, StringPayload(""), 0.toShort(), RecordOptions())
            } catch (ee: Exception) {
                // fall back to null
            }
            return awaitListener
        }
    }

    @JvmField
    var sdkConfig: d.a? = null

    /**
     * Writes through LogConfig.logger at FINE level, so the line appears only when that logger has
     * FINE enabled.
     */
    fun logFine(logRecord: LogEntry, category: LogCategory, msg: String?) {
        // msg is padded to 22 characters so the names line up in the log; a null msg prints as
        // "null". The queue's toString is its name.
        LogConfig.logger.fine(
            category.toString() + " " + String.format(
                "%-22s",
                msg
            ) + ": " + logRecord.name
        )
    }

    /**
     * The Android tag is the fixed prefix plus tag, so tag "init" gives "SecurityComp10200303:
     * init"; logInfo builds its tag the same way.
     */
    fun logError(tag: String, detailMsg: String?) {
        Log.e("SecurityComp10200303: $tag", detailMsg)
    }

    fun logInfo(tag: String, msg: String?) {
        Log.i("SecurityComp10200303: $tag", msg)
    }

    /**
     * Return a human-readable for duration which somehow appears to be of a suitable length.
     *
     * @param d duration in nanoseconds
     * @return a string representing the duration
     */
    fun formatDuration(d: Long): String {
        // Rounds half away from zero at the chosen unit and right-aligns the result to width 6.
        // Positive thresholds sit 500 below each unit boundary, so 999_499 gives "999 µs" while
        // 999_500 gives "  1 ms". Negative values mirror this by subtracting the half unit.
        // Seconds carry a trailing space so they line up with "ms" and "µs".
        return String.format(
            "%6s", *arrayOf<Any>(
                if (d <= -999500000) {
                    "" + (d - 500000000) / 1000000000 + " s "
                } else if (d <= -999500) {
                    "" + (d - 500000) / 1000000 + " ms"
                } else if (d <= 0) {
                    "" + (d - 500) / 1000 + " µs"
                } else if (d < 999500) {
                    "" + (d + 500) / 1000 + " µs"
                } else if (d < 999500000) {
                    "" + (d + 500000) / 1000000 + " ms"
                } else {
                    "" + (d + 500000000) / 1000000000 + " s "
                }
            )
        )
    }

    /**
     * Finds the button at which.index in the layout's actionButtons. A missing layout, a missing
     * array or a null slot all end in the same IllegalStateException.
     */
    fun getActionButton(dialog: MaterialDialog, which: WhichButton): DialogActionButton {
        val buttonsLayout: DialogActionButtonLayout? = dialog.view.buttonsLayout
        if (buttonsLayout != null) {
            val actionButtons = buttonsLayout.actionButtons
            if (actionButtons != null) {
                val dialogActionButton = actionButtons[which.index] as DialogActionButton?
                if (dialogActionButton != null) {
                    return dialogActionButton
                }
            }
        }
        throw IllegalStateException("The dialog does not have an attached buttons layout.")
    }

    fun getMimeType(context: Context, file: File): String? {
        val textUri: Uri = Uri.fromFile(file)
        with(LogManager.logger) {
            setTag("getMimeType")
            logDebug("uri: $textUri")
        }
        val mime: MimeTypeMap = MimeTypeMap.getSingleton()
        // The type comes from the lowercased extension of the file URI, so "Report.PDF" is looked
        // up as "pdf". An unknown or absent extension gives null.
        val type =
            if ("content" == textUri.getScheme()) context.getContentResolver()
                .getType(textUri) else mime.getMimeTypeFromExtension(
                MimeTypeMap.getFileExtensionFromUrl(
                    textUri.toString()
                ).lowercase(Locale.getDefault())
            )
        return type
    }

    /**
     * Returns -1, 0 or 1 according to the sign of i.
     */
    fun signum(i: Int): Int {
        return if (i < 0) {
            -1
        } else {
            if (i > 0) 1 else 0
        }
    }

    /**
     * Lower style numbers give longer patterns, and time styles 0 and 1 both add the zone. For
     * example, (2, 3) builds "MMM d, yyyy h:mm a". An unknown style throws
     * IllegalArgumentException before any format is created. Locale.US keeps month and day names
     * in English whatever the device locale is.
     */
    fun createDateFormat(dateStyle: Int, timeStyle: Int): SimpleDateFormat {
        val sb = StringBuilder()
        when (dateStyle) {
            0 -> sb.append("EEEE, MMMM d, yyyy")
            1 -> sb.append("MMMM d, yyyy")
            2 -> sb.append("MMM d, yyyy")
            3 -> sb.append("M/d/yy")
            else -> throw IllegalArgumentException("Unknown DateFormat style: $dateStyle")
        }
        sb.append(" ")
        when (timeStyle) {
            1, 0 -> sb.append("h:mm:ss a z")
            2 -> sb.append("h:mm:ss a")
            3 -> sb.append("h:mm a")
            else -> throw IllegalArgumentException("Unknown DateFormat style: $timeStyle")
        }
        return SimpleDateFormat(sb.toString(), Locale.US)
    }

    /**
     * 检查targetUri是否为thisUri的子文件夹
     */
    fun isParentDirOf(thisUri: Uri, targetUri: Uri): Boolean {
        var thisUri = thisUri
        var targetUri = targetUri
        // Non-file URIs are converted with StorageUtils.extractStoragePath, and if either URI
        // cannot be converted the answer is false.
        if (!thisUri.isFileScheme()) {
            thisUri = StorageUtils.extractStoragePath(thisUri) ?: return false
        }
        if (!targetUri.isFileScheme()) {
            targetUri = StorageUtils.extractStoragePath(targetUri) ?: return false
        }
        with(LogManager.logger) {
            setTag("isParentDirOf")
            logDebug("thisUri : $thisUri \ntargetUri: $targetUri")
        }
        val thisUriPath = thisUri.path ?: return false
        val targetUriPath = targetUri.path ?: return false
        // A path is never its own parent, so equal paths give false.
        if (thisUriPath == targetUriPath) {
            return false
        }
        // targetUri的路径以thisUri的路径开头，并且紧接着的字符为'/'，则thisUri为parentFile
        val boolean =
            if (targetUriPath.indexOf(thisUriPath) == 0
                && targetUriPath.getOrNull(thisUriPath.length) == '/'
            ) {
                true
            } else {
                false
            }
        with(LogManager.logger) {
            setTag("isParentDirOf")
            logDebug("result $boolean")
        }
        return boolean
    }

    /**
     * NaN throws, and values beyond the Int range clamp to Int.MAX_VALUE or Int.MIN_VALUE. The
     * rest round half up through Math.round, so 2.5 gives 3 and -2.5 gives -2.
     */
    fun roundDoubleToInt(value: Double): Int {
        if (value.isNaN()) {
            throw IllegalArgumentException("Cannot round NaN value.")
        }
        if (value > Int.MAX_VALUE) {
            return Int.MAX_VALUE
        }
        if (value < Int.MIN_VALUE) {
            return Int.MIN_VALUE
        }
        return Math.round(value).toInt()
    }

    /**
     * No clamping step is written because Math.round(Float) already saturates at the Int limits.
     * NaN would round to 0, so it throws here instead; 1.5f gives 2.
     */
    fun roundFloatToInt(value: Float): Int {
        if (value.isNaN()) {
            throw IllegalArgumentException("Cannot round NaN value.")
        }
        return Math.round(value)
    }
}
