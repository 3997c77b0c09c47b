package app.events

/**
 * Base of the extraction and migration states (start, progress, partly completed, dismiss, limit).
 */
abstract class ImportState
