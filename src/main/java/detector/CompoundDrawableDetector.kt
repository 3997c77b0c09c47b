package detector

import android.os.Handler
import android.os.Looper
import android.widget.TextView

/**
 * Holds what CompoundDrawableEditText needs to tell a tap on one of its compound drawables from a
 * tap on the text: the view, the listener, and the flag that makes the view consume the gesture.
 */
class CompoundDrawableDetector(
    val textView: TextView,
    val listener: OnClickListener,
) {
    /**
     * Posting to the main looper runs the flag reset on the UI thread.
     */
    val handler: Handler = Handler(Looper.getMainLooper())

    var drawableClicked: Boolean = false

    interface OnClickListener {
        fun onLeftDrawableClick()

        fun onRightDrawableClick()
    }
}
