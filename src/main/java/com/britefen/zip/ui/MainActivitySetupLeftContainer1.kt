/*
 * Drawer listener that logs state changes, slide offsets, openings and closings under the
 * drawerLayout tag, and keeps viewModel.isMigrating true while the drawer is open.
 */
package com.britefen.zip.ui

import timber.log.Timber

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout

class MainActivitySetupLeftContainer1(private val activity: MainActivity) : DrawerLayout.SimpleDrawerListener() {
    override fun onDrawerStateChanged(newState: Int) {
        Timber.tag("drawerLayout")
        Timber.d("onDrawerStateChanged $newState")
    }

    /**
     * DrawerLayout calls this repeatedly during a drag, with slideOffset from 0 closed to 1 open,
     * so each gesture logs many lines.
     */
    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
        Timber.tag("drawerLayout")
        Timber.d("onDrawerSlide $slideOffset")
    }

    override fun onDrawerOpened(drawerView: View) {
        activity.viewModel.isMigrating = true
        Timber.tag("drawerLayout")
        Timber.d("onDrawerOpened")
    }

    override fun onDrawerClosed(drawerView: View) {
        Timber.tag("drawerLayout")
        Timber.d("onDrawerClosed")
        // Cleared after logging, whereas onDrawerOpened sets the flag before logging.
        activity.viewModel.isMigrating = false
    }
}
