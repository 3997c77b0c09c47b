package util

import android.graphics.Rect
import android.widget.TextView

/**
 * The area of the view that holds the text, inside the padding and the compound drawables.
 */
fun getTextRect(textView: TextView): Rect = Rect(
    textView.compoundPaddingLeft,
    textView.compoundPaddingTop,
    textView.width - textView.compoundPaddingRight,
    textView.height - textView.compoundPaddingBottom,
)
