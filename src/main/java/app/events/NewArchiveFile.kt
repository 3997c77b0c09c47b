/*
 * Holds a single target file URI as a FileAction.
 */
package app.events

import android.net.Uri

data class NewArchiveFile(val targetFile: Uri) : FileAction()
