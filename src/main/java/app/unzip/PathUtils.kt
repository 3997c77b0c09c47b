package app.unzip

/**
 * Folders that archivers add for their own bookkeeping (macOS resource forks); their entries are
 * not counted and are removed after extraction.
 */
object PathUtils {
    val depths = listOf("__MACOSX")
}

/**
 * True for an entry inside one of PathUtils.depths, e.g. "__MACOSX/._a.txt".
 */
fun String.isProtocolPath(): Boolean =
    PathUtils.depths.contains(removePrefix("/").substringBefore("/"))
