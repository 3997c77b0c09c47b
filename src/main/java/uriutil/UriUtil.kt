package uriutil

import android.net.Uri

/**
 * True when uri lies below parentUri: same scheme and authority, and its path continues the
 * parent's path after a '/'.
 */
fun isParentOf(parentUri: Uri, uri: Uri): Boolean {
    val parentPath = parentUri.path?.trimEnd('/') ?: return false
    val path = uri.path ?: return false
    return parentUri.scheme == uri.scheme && parentUri.authority == uri.authority &&
        path.startsWith("$parentPath/")
}
