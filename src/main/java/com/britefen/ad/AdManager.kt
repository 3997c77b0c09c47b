/*
 * Ad display contract extending ApplicationLifecycle: one call takes a single callback, the other
 * a main block plus a fallback.
 */
package com.britefen.ad

interface AdManager : ApplicationLifecycle {
    fun showAd(success: () -> Unit)
    fun showAdOrFallback(block: () -> Unit, onFallback: () -> Unit)

    interface AdEventListener
}
