package app.filesystem

import app.events.FileSystemEvent

/**
 * Every item of the list was unselected; the main screen unselects these items.
 */
data class DirChangeEvent(@JvmField val zipFile: List<*>) : FileSystemEvent()
