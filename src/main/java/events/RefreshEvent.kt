package events

/**
 * Tells the file lists to redraw after the selection state of their items changed.
 */
object RefreshEvent
