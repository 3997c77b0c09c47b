/*
 * Maps dialog events onto the main drawer: Close closes it, NavigateBack opens the start drawer
 * with animation, and EnabledState locks or unlocks it.
 */
package com.britefen.zip.ui

import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import app.events.Close
import app.events.DialogEvent
import app.events.EnabledState
import app.events.NavigateBack

internal fun MainActivity.receiveEvent(event: DialogEvent) {
    when (event) {
        is Close -> {
            // The listener is added before close() so that it is already registered when the
            // drawer finishes closing; it receives the event and this activity.
            binding.drawerLayout.addDrawerListener(
                MainActivityReceiveEventOnDrawerClosed1(
                    event,
                    this
                )
            )
            binding.drawerLayout.close()
        }

        NavigateBack -> {
            binding.drawerLayout.openDrawer(GravityCompat.START, true)
        }

        is EnabledState -> {
            // A disabled state locks the drawer closed so the user cannot swipe it open.
            if (event.isEnable) {
                binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
            } else {
                binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            }
        }
    }
}
