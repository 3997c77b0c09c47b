package app.events

/**
 * Base of the compression results (compressing, processing, complete, failed, limit), sent with the dispatch events.
 */
abstract class ZipResult : DispatchEvent()
