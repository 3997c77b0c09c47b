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
        val viewModel = fragment.fileSystemViewModel
        val layoutInfo = viewModel.lazyListState.layoutInfo
        // Banners may lead the list, so the row's place in it is counted from the end.
        val fileCount = viewModel.fileGroups.sumOf { group -> group.data.count { it is SingleFileItem } }
        val listIndex = layoutInfo.totalItemsCount - fileCount + index
        val itemInfo = layoutInfo.visibleItemsInfo.firstOrNull { it.index == listIndex } ?: return
        UnzipButtonPopWindow(composeView).show(itemInfo.offset, paddingTop, itemInfo.size) {
            SingleFileMenuLambda(fragment, firstVisibleIndex, index, item.fileEntity, composeView)(this)
        }
    }
}
