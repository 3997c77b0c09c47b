package app.event

import app.common.BaseEvent

/**
 * Sent each time the VIP screen is entered.
 */
object VipScreenEvent : BaseEvent()
