/*
 * Maps an item to its lazy-list key via key(), ignoring the index.
 */
package com.britefen.zip.ui.fileSystem

import model.FileItem

private object FileSystemItemScreenKeySelector : (Int, FileItem) -> Any? {
    override fun invoke(index: Int, item: FileItem): Any? = item.key()
}
