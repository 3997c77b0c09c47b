/*
 * Binds a click callback to fixed row, column and item arguments for later no-argument calls.
 */
package com.britefen.zip.ui.fileSystem

import model.FileItem
import model.Section

internal class ItemSelectionAction(
    val onItemClick: (Int, Int, Section) -> Unit,
    val row: Int,
    val column: Int,
    val item: FileItem,
) : () -> Unit {
    override fun invoke() = onItemClick(row, column, item)
}
