package app.filesystem

/**
 * A scroll request for the file list: the item index, the pixel offset from its top, and whether
 * the list scrolls there with an animation.
 */
data class FileNode(
    val index: Int,
    val offset: Int = 0,
    val animate: Boolean = false
)
