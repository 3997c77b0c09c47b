/*
 * Binds a long-click callback to fixed row, column and item arguments.
 */
package com.britefen.zip.ui.fileSystem

import model.FileItem
import model.Section

internal class ItemLongClickAction(
    val onItemLongClick: (Int, Int, Section) -> Unit,
    val row: Int,
    val column: Int,
    val item: FileItem,
) : () -> Unit {
    override fun invoke() = onItemLongClick(row, column, item)
}
