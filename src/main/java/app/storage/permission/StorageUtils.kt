/*
 * Reports whether a file lies under the StoragePaths.safPathPrefix prefix on Android 11 and later,
 * excluding the app's own internal and external files directories, and logs the outcome.
 */
package app.storage.permission

import android.content.Context
import android.os.Build
import app.logging.LogManager
import app.flow.StoragePaths
import java.io.File

@JvmField
val isAndroid11OrAbove: Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

fun Context.isSafPath(file: File): Boolean {
    if (!isAndroid11OrAbove) {
        return false
    }
    val externalFilesDir = getExternalFilesDir(null)?.path
    val privatePath = filesDir.path

    // The app-specific directories are checked first, so they return false even if they sit under
    // that prefix.
    if (externalFilesDir != null && file.path.startsWith(externalFilesDir)) {
        return false
    }
    if (file.path.startsWith(privatePath)) {
        return false
    }

    val isSAFFilePath = file.path.startsWith(StoragePaths.safPathPrefix())
    val logTree = LogManager.tree
    logTree.tag("isSAFPath")
    logTree.debug("isSAFFilePath $isSAFFilePath,isAndroid11OrAbove: $isAndroid11OrAbove")

    return isSAFFilePath
}
