package app.events

/**
 * Base of the events that MainViewModel sends to MainFragment (open a file, submit).
 */
abstract class MainFragmentEvent
