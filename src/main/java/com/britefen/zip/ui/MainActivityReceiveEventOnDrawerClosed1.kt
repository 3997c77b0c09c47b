/*
 * One-shot drawer listener: on close it runs the Close event's onClose callback if present, then
 * removes itself from the drawer layout.
 */
package com.britefen.zip.ui

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import app.events.Close
import app.events.DialogEvent

class MainActivityReceiveEventOnDrawerClosed1(
    private val drawerState: DialogEvent,
    private val activity: MainActivity
): DrawerLayout.SimpleDrawerListener() {

    override fun onDrawerClosed(drawerView: View) {
        super.onDrawerClosed(drawerView)
        (drawerState as Close).onClose?.invoke()
        activity.binding.drawerLayout.removeDrawerListener(this)
    }
}
