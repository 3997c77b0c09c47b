/*
 * Holds a single java.io.File target as a FileAction.
 */
package app.events

import java.io.File

data class NewDirFile(val targetFile: File) : FileAction()
