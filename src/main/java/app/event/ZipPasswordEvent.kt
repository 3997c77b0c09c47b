package app.event

import app.common.BaseEvent

/**
 * Sent when the archive-password switch is tapped; source tells whether the user is pro.
 */
data class ZipPasswordEvent(val source: Boolean?) : BaseEvent()
