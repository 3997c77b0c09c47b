/*
 * Click listener that drops any click arriving within intervalMillis of the last accepted one,
 * timed by the monotonic elapsed-realtime clock.
 */
package app.ui.common

import android.os.SystemClock
import android.view.View

public class ThrottledClickListener(
    private val intervalMillis: Long,
    private val action: (View) -> Unit
) : View.OnClickListener {
    
    private var lastClickTime = 0L
    
    override fun onClick(v: View) {
        val currentTime = SystemClock.elapsedRealtime()
        // E.g. with an interval of 500, a click 300 ms after an accepted one returns early.
        if (currentTime - lastClickTime < intervalMillis) {
            return
        }
        lastClickTime = SystemClock.elapsedRealtime()
        action(v)
    }
}
