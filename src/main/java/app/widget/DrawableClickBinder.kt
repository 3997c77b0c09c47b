/*
 * Holds a text view, its click listener, a main-thread Handler and a pending flag that starts
 * false.
 */
package app.widget

import android.os.Handler
import android.os.Looper
import android.widget.TextView
import com.britefen.zip.ui.widget.editText.CompoundDrawableDetector
import com.britefen.zip.ui.widget.editText.CompoundDrawableEditText
import logging.AwaitListener

class DrawableClickBinder(textView: CompoundDrawableEditText, listener: AwaitListener) {
    val textView: TextView = textView
    /**
     * Bound to the main looper, so posted work runs on the UI thread.
     */
    val handler: Handler = Handler(Looper.getMainLooper())
    val listener: CompoundDrawableDetector.OnClickListener = listener
    var pending: Boolean = false
}
