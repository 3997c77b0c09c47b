/*
 * Single-method contract that receives the host FragmentActivity; SplashFragment calls it once
 * after its first event.
 */
package com.britefen.ad

import androidx.fragment.app.FragmentActivity

interface SplashConfig {
    fun configure(activity: FragmentActivity)
}
