package app.common

/**
 * Base of the analytics events that MainViewModel passes to Analyse.
 */
abstract class BaseEvent
