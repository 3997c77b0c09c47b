package app.filesystem

import app.events.FileSystemEvent

/**
 * Every selectable item of the list was selected; the main screen selects these items.
 */
data class FileOpenEvent(@JvmField val zipFile: List<*>) : FileSystemEvent()
