/*
 * Relays a Drawable's callbacks to an Accompanist DrawablePainter: an invalidation bumps the
 * painter's tick and re-reads the drawable's intrinsic size into it, and scheduled frames are
 * posted to or removed from the main-thread handler.
 */
package app.painter

import android.graphics.drawable.Drawable
import com.google.accompanist.drawablepainter.DrawablePainter
import com.google.accompanist.drawablepainter.MAIN_HANDLER
import com.google.accompanist.drawablepainter.intrinsicSize

class DrawablePainterCallback(private val painter: DrawablePainter) : Drawable.Callback {

    override fun invalidateDrawable(d: Drawable) {
        val tick = painter.drawInvalidateTick + 1
        painter.drawInvalidateTick = tick
        painter.drawableIntrinsicSize = painter.drawable.intrinsicSize
    }

    /**
     * Drawable's `when` is an uptimeMillis timestamp, the same time base postAtTime expects.
     */
    override fun scheduleDrawable(d: Drawable, what: Runnable, `when`: Long) { MAIN_HANDLER.postAtTime(what, `when`) }

    override fun unscheduleDrawable(d: Drawable, what: Runnable) { MAIN_HANDLER.removeCallbacks(what) }
}
