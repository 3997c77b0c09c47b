/*
 * DialogAction holding a save Uri and a ZipOption that may be null.
 */
package app.events

import android.net.Uri
import com.britefen.zip.ui.fileBrowser.ZipOption

data class ZipConfigDialog(
    val savePath: Uri,
    val zipOption: ZipOption?
) : DialogAction()
