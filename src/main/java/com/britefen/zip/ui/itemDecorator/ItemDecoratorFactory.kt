package com.britefen.zip.ui.itemDecorator

import androidx.recyclerview.widget.RecyclerView

/**
 * Makes the decorations that frame a block of list items, such as the files just zipped or
 * imported.
 */
interface ItemDecoratorFactory {

    // Frames the adapter positions in range with the zip colors
    fun createZipDecoration(range: IntRange): RecyclerView.ItemDecoration

    // Frames the adapter positions in range with the import colors
    fun createImportDecoration(range: IntRange): RecyclerView.ItemDecoration
}
