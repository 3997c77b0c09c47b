/*
 * One photo folder: its path, cover image URI, item total and selection state.
 */
package milevo

import android.net.Uri

data class PhotoCategory(
    val dirPath: String,
    val coverImageUri: Uri,
    val total: Int,
    val hasSelectedChild: Boolean,
)
