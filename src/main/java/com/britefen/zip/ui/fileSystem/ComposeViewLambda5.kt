package com.britefen.zip.ui.fileSystem

import androidx.compose.ui.platform.ComposeView
import app.model.SingleFileItem
import com.britefen.zip.ui.main.widget.UnzipButtonPopWindow

/**
 * Long press on a file row: the quick menu (unzip, share) opens at the pressed row. paddingTop is
 * the list's top padding in pixels; the row's place comes from the list state.
 */
internal class ComposeViewLambda5(
    private val fragment: FileSystemFragment,
    private val composeView: ComposeView,
    private val paddingTop: Int
) : Function3<Int, Int, SingleFileItem, Unit> {
    override fun invoke(firstVisibleIndex: Int, index: Int, item: SingleFileItem) {
        val itemInfo = fragment.fileSystemViewModel.lazyListState.layoutInfo.visibleItemsInfo
            .firstOrNull { it.index == index } ?: return
        UnzipButtonPopWindow(composeView).show(itemInfo.offset, paddingTop, itemInfo.size) {
            SingleFileMenuLambda(fragment, firstVisibleIndex, index, item.fileEntity, composeView)(this)
        }
    }
}
