/*
 * Extension functions on Activity that set up horizontal shared-axis window transitions and start
 * an activity picked by its reified type parameter.
 */
package app.ui.common

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.britefen.zip.R
import com.google.android.material.transition.platform.MaterialSharedAxis

/**
 * Enter and return transitions share one duration and slide along X. Enter uses forward true and
 * return uses forward false, so going back runs the opposite direction.
 */
public fun Activity.setupSharedAxisTransitions() {
    val duration = resources.getInteger(R.integer.duration_medium).toLong()
    window.allowEnterTransitionOverlap = true
    window.enterTransition = MaterialSharedAxis(MaterialSharedAxis.X, true).apply {
        setDuration(duration)
        // Excluding the status and navigation bar backgrounds keeps the system bars from sliding
        // with the content.
        excludeTarget(android.R.id.statusBarBackground, true)
        excludeTarget(android.R.id.navigationBarBackground, true)
    }
    window.returnTransition = MaterialSharedAxis(MaterialSharedAxis.X, false).apply {
        setDuration(duration)
        excludeTarget(android.R.id.statusBarBackground, true)
        excludeTarget(android.R.id.navigationBarBackground, true)
    }
}

public inline fun <reified T : Activity> Activity.startActivity() {
    startActivity(Intent(this, T::class.java))
}

public inline fun <reified T : Activity> Activity.startActivityForResult(requestCode: Int, options: Bundle?) {
    startActivityForResult(Intent(this, T::class.java), requestCode, options)
}
