/*
 * Draws one file row of a lazy list. It reads the item at the index and decorates a modifier with
 * placement animation, a selection border and a highlight background. It also builds remembered
 * click and long-click actions that call back with the column, the index and the item.
 */
package com.britefen.zip.ui.fileSystem

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import model.FileItem
import model.Section

private class IndexedItemContent(
    val items: List<*>,
    val selected: Pair<Int, Int>?,
    val columnIndex: Int,
    val content: (Int, Int, Section) -> Unit,
    val trailingContent: (Int, Int, Section) -> Unit,
) {
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index] as FileItem

        // animateItemPlacement is only available inside LazyItemScope, hence with(scope); a null
        // selected never matches.
        val baseModifier = with(scope) { Modifier.animateItemPlacement() }
            .drawRoundedBorder(selected == (columnIndex to index))
            .drawHighlightBg(item.highlight)

        // Remembered so the action object is rebuilt only when one of its inputs changes.
        val onClick = remember(content, columnIndex, index, item) {
            ItemSelectionAction(content, columnIndex, index, item)
        }
        val onLongClick = remember(trailingContent, columnIndex, index, item) {
            ItemLongClickAction(trailingContent, columnIndex, index, item)
        }

        rowItem(item, onClick, baseModifier, onLongClick)
    }
}
