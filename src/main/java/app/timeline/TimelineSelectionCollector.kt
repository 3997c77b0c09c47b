/*
 * Serves three timeline list flows with one collector, chosen by kind: 0 drives the refresh
 * spinner, 1 sets the scanning flag, and any other kind redraws every list item when a
 * RefreshEvent arrives.
 */
package app.timeline

import events.RefreshEvent
import com.britefen.zip.data.model.AppCategory
import com.britefen.zip.ui.fileBrowser.timeline.TimelineFragment
import kotlinx.coroutines.flow.FlowCollector

class TimelineSelectionCollector(private val fragment: TimelineFragment, private val kind: Int) :
    FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        when (kind) {
            0 -> {
                fragment.binding.refreshLayout.isRefreshing = value as Boolean
            }
            1 -> {
                val enabled = value as Boolean
                val timeLineViewModel = fragment.timeLineViewModel
                // True only when enabled is true and the import type is an AppCategory with some
                // path containing "Android/data/"; e.g. enabled true with no such path gives
                // false.
                timeLineViewModel.mutableScanning.value =
                    (timeLineViewModel.importType as? AppCategory)
                        ?.paths
                        ?.firstOrNull {
                            it.contains("Android/data/")
                        } != null && enabled
            }
            else -> {
                if (value as RefreshEvent == RefreshEvent) {
                    // A non-null payload lets the adapter update bound items in place instead of
                    // fully rebinding each one.
                    fragment.fileListAdapter.notifyItemRangeChanged(
                        0,
                        fragment.fileListAdapter.itemCount,
                        1
                    )
                }
            }
        }
    }
}
