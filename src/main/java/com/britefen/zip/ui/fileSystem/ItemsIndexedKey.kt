/*
 * Derives a key from an index and its list element via itemContent.
 */
package com.britefen.zip.ui.fileSystem

private class ItemsIndexedKey(
    val itemContent: (Int, Any?) -> Any?,
    val list: List<*>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return itemContent(index, list[index])
    }
}
