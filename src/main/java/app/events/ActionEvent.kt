package app.events

/**
 * Base of the one-shot actions that MainViewModel hands to MainActivity (share, file-list dialog).
 */
abstract class ActionEvent
