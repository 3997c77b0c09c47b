package app.events

/**
 * Base of the dialog events posted through MainViewModel's dialog LiveData (close, drawer lock).
 */
abstract class DialogEvent
