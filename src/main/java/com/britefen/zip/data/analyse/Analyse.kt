/*
 * Contract for an analytics back end: initialize once, then dispatch events.
 */
package com.britefen.zip.data.analyse

import app.common.BaseEvent

interface Analyse {
    fun initialize()

    fun dispatchEvent(event: BaseEvent)
}
