package r2

/**
 * One ad network slot and the mediation's ad source that serves it.
 */
class AdSlot(
    val slotId: String,
    val adSourceId: String
)
