package app.transition

import androidx.fragment.app.Fragment
import com.google.android.material.transition.MaterialSharedAxis

/**
 * Forward shared-axis transitions for a fragment that is entered and then covered by the next
 * screen. onEnterTransition receives the enter transition before it is set, e.g. to add a listener.
 */
fun Fragment.setupSharedAxisEnterExit(
    axis: Int = MaterialSharedAxis.X,
    onEnterTransition: ((MaterialSharedAxis) -> Unit)? = null
) {
    enterTransition = MaterialSharedAxis(axis, true).also { onEnterTransition?.invoke(it) }
    exitTransition = MaterialSharedAxis(axis, true)
}

/**
 * Backward shared-axis transitions for the same fragment: when it is popped and when it comes
 * back after the next screen is popped.
 */
fun Fragment.setupSharedAxisReturnReenter(axis: Int = MaterialSharedAxis.X) {
    returnTransition = MaterialSharedAxis(axis, false)
    reenterTransition = MaterialSharedAxis(axis, false)
}
