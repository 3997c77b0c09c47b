package app.events

/**
 * Base of the loading and result contents that the activity's result dialog shows.
 */
abstract class DialogContent
