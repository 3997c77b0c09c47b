package app.events

/**
 * Base of the loading states that MainViewModel dispatches (idle, loading).
 */
abstract class DispatchEvent
