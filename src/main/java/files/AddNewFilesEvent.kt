package files

/**
 * Base of the events that MainViewModel hands to the file list after files were added (an archive
 * item with its new files, or the empty state).
 */
abstract class AddNewFilesEvent
