/*
 * Returns the content type of the FileItem at the given index.
 */
package com.britefen.zip.ui.fileSystem

import model.FileItem

private class ItemsIndexedContentType(
    val items: List<*>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = (items[index] as FileItem).contentType
}
