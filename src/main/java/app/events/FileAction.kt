package app.events

/**
 * Base of the file changes that MainViewModel hands to the file lists with its MainFragment events (copy, rename, new archive, delete, ...).
 */
abstract class FileAction : MainFragmentEvent()
