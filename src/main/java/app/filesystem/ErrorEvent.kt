package app.filesystem

import app.events.FileSystemEvent

/**
 * The list left after its selection was cleared (edit mode ended or files were added); the main
 * screen leaves edit mode for these items.
 */
data class ErrorEvent(@JvmField val message: List<*>) : FileSystemEvent()
