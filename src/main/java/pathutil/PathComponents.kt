package pathutil

import java.io.File

/**
 * A path split into its root and the names below it.
 */
data class PathComponents(val root: File, val segments: List<File>)
