/*
 * Builds a view's on-screen rectangle from its screen location plus its current width and height.
 */
package app.support

import android.graphics.Rect
import android.view.View

fun View.getScreenBounds(): Rect {
    return IntArray(2).run {
        this@getScreenBounds.getLocationOnScreen(this)
        // getLocationOnScreen fills x then y.
        val left = first()
        val top = last()
        Rect(left, top, left + width, top + height)
    }
}
