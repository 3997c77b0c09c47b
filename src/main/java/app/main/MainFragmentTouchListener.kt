/*
 * Puts the view model into search mode on each touch-down and logs it. Returning false leaves
 * every event unconsumed, so the touched view still handles it normally.
 */
package app.main

import android.view.MotionEvent
import android.view.View
import app.logging.LogManager
import com.britefen.zip.ui.main.MainFragment

class MainFragmentTouchListener(private val fragment: MainFragment) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                fragment.mainViewModel.setInSearchModel(true)
                LogManager.setTag("MainFragment")
                LogManager.logDebug("touch down")
            }
            else -> Unit
        }
        return false
    }
}
