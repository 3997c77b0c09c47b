/*
 * Pairs a new URI with an old URI as a FileAction.
 */
package app.events

import android.net.Uri

data class Rename(val new: Uri, val old: Uri) : FileAction()
