/*
 * Holds a directory URI, addDir, and the list of source URIs as a FileAction.
 */
package app.events

import android.net.Uri

data class MoveFileAndCreateDir(val addDir: Uri, val sourceFiles: List<Uri>) : FileAction()
