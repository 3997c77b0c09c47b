/*
 * Draws one filter grid cell: the item at the given index is shown as a FilterItem, and clicking
 * it passes the index and model to an optional callback.
 */
package com.britefen.zip.ui.main

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.model.FilterModel

class FileTypeFilterItemContent(
    private val items: List<*>,
    private val itemContent: ((Int, FilterModel) -> Unit)?,
) {
    @Composable
    fun LazyGridItemScope.Content(index: Int) {
        // Throws ClassCastException if an item is not a FilterModel.
        val model: FilterModel = items[index] as FilterModel
        // The click lambda is remembered per callback, index and model, so a new one is built only
        // when one of these changes; a null callback makes clicks do nothing.
        FilterItem(
            title = model.title,
            isSelected = model.isSelected,
            modifier = Modifier.clickable(
                onClick = remember(itemContent, index, model) {
                    { itemContent?.invoke(index, model) }
                }
            )
        )
    }
}
