package com.britefen.zip.ui

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout

class MainActivitySetupLeftContainer1(private val activity: MainActivity) : DrawerLayout.SimpleDrawerListener() {
    override fun onDrawerStateChanged(newState: Int) {
        m8.b_2.a.m("drawerLayout")
        m8.b_2.a.a("onDrawerStateChanged $newState")
    }

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
        m8.b_2.a.m("drawerLayout")
        m8.b_2.a.a("onDrawerSlide $slideOffset")
    }

    /**
     * isMigrating is true only once the drawer is fully open; sliding changes nothing.
     */
    override fun onDrawerOpened(drawerView: View) {
        activity.viewModel.isMigrating = true
        m8.b_2.a.m("drawerLayout")
        m8.b_2.a.a("onDrawerOpened")
    }

    override fun onDrawerClosed(drawerView: View) {
        m8.b_2.a.m("drawerLayout")
        m8.b_2.a.a("onDrawerClosed")
        // Cleared after logging, whereas onDrawerOpened sets it before logging.
        activity.viewModel.isMigrating = false
    }
}
