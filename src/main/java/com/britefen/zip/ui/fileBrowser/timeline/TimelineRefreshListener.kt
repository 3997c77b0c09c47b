/*
 * Handles swipe-to-refresh on the timeline. For app categories it cancels the pager ViewModel's
 * scanJob and launches a fresh folder scan, as scanAppCategoryFiles does; for other types it calls
 * startScan(true).
 */
package com.britefen.zip.ui.fileBrowser.timeline

import androidx.lifecycle.viewModelScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.britefen.zip.data.model.AppCategory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TimelineRefreshListener(
    private val fragment: TimelineFragment
) :
    SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        // This branch tests timeLineViewModel's importType, while the scan uses
        // viewPagerViewModel's, so the inner check is still needed for the smart cast.
        if (fragment.timeLineViewModel.importType is AppCategory) {
            val viewModel = fragment.viewPagerViewModel
            viewModel.scanJob?.cancel()
            viewModel.scanJob = viewModel.viewModelScope.launch(Dispatchers.Default) {
                val importType = viewModel.importType
                if (importType is AppCategory) {
                    viewModel.fileDataSource.getFilesByAppCategory(importType)
                }
            }
        } else {
            fragment.mainViewModel.startScan(true)
        }
    }
}
