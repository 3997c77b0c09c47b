package app.events

/**
 * Events for the home file list; Refresh asks it to load its folder again.
 */
abstract class FileSystemEvent {
    object Refresh : FileSystemEvent()
}
