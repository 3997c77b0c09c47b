/*
 * FileAction carrying a list of Uris; toString prints them under the label SaveImage.
 */
package app.events

import android.net.Uri

data class SaveImageAction(val uris: List<Uri>) : FileAction() {
    override fun toString(): String = "SaveImage(uris=$uris)"
}
