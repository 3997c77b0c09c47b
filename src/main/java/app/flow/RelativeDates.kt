package app.flow

import android.content.Context
import android.text.format.DateUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Group titles of the file lists.
 */
object RelativeDates {

    // One Chinese character
    val chineseRegex = Regex("[\\u4e00-\\u9fa5]")

    /**
     * Today, yesterday and the days of the last week by name; older dates as yyyy-MM-dd.
     */
    fun formatDateLabel(context: Context, modified: Long): String {
        val now = System.currentTimeMillis()
        return if (now - modified in 0 until DateUtils.WEEK_IN_MILLIS) {
            DateUtils.getRelativeTimeSpanString(modified, now, DateUtils.DAY_IN_MILLIS).toString()
        } else {
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(modified))
        }
    }

    /**
     * The size group of count whole units, below the next unit; an empty next unit means the
     * largest one.
     */
    fun formatRange(context: Context, unit: String, nextUnit: String, count: Long): String =
        if (nextUnit.isEmpty()) "> $count $unit" else "$count $unit - ${count + 1} $unit"
}
