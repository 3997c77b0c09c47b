/*
 * Holds one top-level key and its file count; "/" means root.
 */
package app.unzip

/**
 * 一个单独的目录Dir
 */
data class SingleDir(val childCount: Int, val dirName: String) : UnzipParams() {
    fun isRootWithChildren() = dirName == "/" && childCount > 1
}
