/*
 * Contract with one no-argument initialize call and an empty nested listener interface.
 */
package com.britefen.ad

interface AdSDKInitializer {
    fun initialize()

    interface InitListener
}
