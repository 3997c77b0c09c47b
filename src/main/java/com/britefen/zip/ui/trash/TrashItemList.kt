/*
 * Fills a lazy list with one TrashFileItem row per trash item, keyed by editBarHeight.id and
 * animated when rows move; clicking a row calls itemContent with that row's index and item.
 */
package com.britefen.zip.ui.trash

import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import model.TrashItem

@OptIn(ExperimentalFoundationApi::class)
internal class TrashItemList(
    private val items: List<TrashItem>,
    private val selectedIndex: Int,
    private val itemContent: (Int, TrashItem) -> Unit
) : (LazyListScope) -> Unit {

    override fun invoke(
        scope: LazyListScope
    ) {
        with(scope) {
            items(
                items.size,
                key = { items[it].editBarHeight.id }
            ) { i ->
                val item = items[i]
                TrashFileItem(
                    trashModel = item,
                    onClick = remember(itemContent, i, item) { { itemContent(i, item) } },
                    modifier = Modifier.animateItemPlacement(animationSpec = tween())
                )
            }
        }
    }
}
