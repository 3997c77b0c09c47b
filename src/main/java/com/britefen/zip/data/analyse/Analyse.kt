package com.britefen.zip.data.analyse

import util2.CommonUtils

/**
 * Analytics sink: call initialize once, then pass app events to dispatchEvent.
 */
interface Analyse {
    fun initialize()

    fun dispatchEvent(event: CommonUtils)
}
