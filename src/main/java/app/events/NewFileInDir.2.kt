package app.events

import android.net.Uri
import java.io.File

/**
 * File action pairing a local directory with a list of Uris.
 */
data class NewFileInDir(val dir: File, val newFile: List<Uri>) : FileAction()
