package app.events

/**
 * Base of the private-storage migration states (start, progress, complete, failed).
 */
abstract class ZipState
