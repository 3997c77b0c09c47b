package app.event

import app.common.BaseEvent

/**
 * Equality uses only type, the single constructor property.
 */
data class UnzipResultEvent(val type: String) : BaseEvent() {
    val isSuccess: Boolean get() = true

    // The result is always a success, so hash and text carry a fixed isSuccess=true
    override fun hashCode(): Int = type.hashCode() + 31

    override fun toString(): String = "OnUnzipResult(isSuccess=true, type=$type)"
}
