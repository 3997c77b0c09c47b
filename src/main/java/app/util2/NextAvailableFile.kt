package app.util2

import java.io.File

// Extension forms of PlatformUtils.nextAvailableFile / nextAvailableFileIn / getRootCause, with
// the same rules. PlatformUtils itself stays out of the build (its other members copy Play Core and
// coroutine internals), so the archive code imports these.

/**
 * Only the last extension is kept: "a.tar.gz" becomes "a.tar(1).gz". The file itself is returned if
 * it is free.
 */
fun File.nextAvailableFile(): File {
    val nameWithoutExtension = name.substringBeforeLast(".")
    val extension = name.substringAfterLast(".", "")
    val suffix = if (extension.isEmpty()) "" else ".$extension"
    var destFile = this
    var num = 1
    while (destFile.exists()) {
        destFile = File(parent, "$nameWithoutExtension($num)$suffix")
        num++
    }
    return destFile
}

/**
 * The extension is dropped: "a.txt" tries "a", then "a(1)", "a(2)".
 */
fun File.nextAvailableFileIn(dir: File): File {
    val nameWithoutExtension = name.substringBeforeLast(".")
    var destFile = File(dir, nameWithoutExtension)
    var num = 1
    while (destFile.exists()) {
        destFile = File(dir, "$nameWithoutExtension($num)")
        num++
    }
    return destFile
}

fun Throwable.getRootCause(): Throwable {
    var currentCause: Throwable = this
    while (currentCause.cause != null) {
        currentCause = currentCause.cause!!
    }
    return currentCause
}
