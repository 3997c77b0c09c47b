package com.britefen.user.data.model

/**
 * Told when the user leaves the VIP screen.
 */
interface VipEventListener {
    /**
     * @param tag where the VIP screen was opened from
     * @param hasSub true when a user who was not VIP is leaving
     */
    fun onExitVipFragment(tag: String, hasSub: Boolean)
}
