package app.events

/**
 * Base of the import events (start, success, failure) that MainViewModel emits.
 */
abstract class ImportEvent
