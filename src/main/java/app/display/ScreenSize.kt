package app.display

import androidx.fragment.app.Fragment

/**
 * Width of the screen in pixels.
 */
fun Fragment.screenWidth(): Int = resources.displayMetrics.widthPixels
