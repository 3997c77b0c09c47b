/*
 * ImportEvent carrying a message, the import directory, the imported Uris and a navigate-back
 * flag; toString prints them under the label Success.
 */
package app.events

import android.net.Uri

data class SuccessImport(
        val message: String,
        val importDir: Uri,
        val importFiles: List<Uri>,
        val navigateBack: Boolean
) : ImportEvent() {
    override fun toString(): String =
            "Success(message=$message, importDir=$importDir, importFiles=$importFiles, navigateBack=$navigateBack)"
}
