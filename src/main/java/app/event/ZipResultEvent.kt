/*
 * Event reporting a zip outcome flag together with a type string.
 */
package app.event

import app.common.BaseEvent

data class ZipResultEvent(val isSuccess: Boolean, val type: String) : BaseEvent() {
    override fun toString(): String = "OnZipResult(isSuccess=$isSuccess, type=$type)"
}
