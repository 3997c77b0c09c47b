package app.support

import android.graphics.drawable.Drawable
import android.widget.TextView

/**
 * Sets the end (clear) drawable of the input fields; null removes it. The other compound drawables
 * stay as they are.
 */
object DrawableUtils {
    fun setEndDrawable(textView: TextView, drawable: Drawable?) {
        val drawables = textView.compoundDrawablesRelative
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], drawables[1], drawable, drawables[3])
    }

    fun setClearDrawable(textView: TextView, drawable: Drawable?) = setEndDrawable(textView, drawable)

    fun setCompoundDrawable(textView: TextView, drawable: Drawable?) = setEndDrawable(textView, drawable)

    fun setDrawableEnd(textView: TextView, drawable: Drawable?) = setEndDrawable(textView, drawable)
}
