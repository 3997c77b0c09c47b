/*
 * Routes values from a flow to TimelineFragment according to mode. In mode 0 it rebuilds the
 * adapter's empty view as a scrollable Compose view from a pair of refreshing and storage-limit
 * flags. In mode 1 a LoadingState triggers an app-category rescan and schedules a main scan. In
 * other modes a NewFileInDir clears selections in both view models. Values of any other type are
 * ignored in modes 1 and above.
 */
package com.britefen.zip.ui.fileBrowser.timeline

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.viewModelScope
import app.events.LoadingState
import app.events.NewFileInDir
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.logging.LogManager

// mode 0 collects the refresh/storage-access state, 1 the loading state, any other value file events
class TimelineEventCollector(
    private val fragment: TimelineFragment,
    private val mode: Int
) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // In mode 0 the value must be a Pair; the cast checks only Pair itself, and its
                // elements are checked when they are read as Booleans.
                val (isRefreshing, isStorageAccessLimit) = value as Pair<Boolean, Boolean>
                LogManager.logTree.logDebug(
                    "TimelineFragment",
                    "isRefreshing: $isRefreshing, isStorageAccessLimit: $isStorageAccessLimit"
                )

                // A new ComposeView is built on each emission, so every state pair gets a fresh
                // empty view.
                fragment.fileListAdapter.setEmptyView(
                    ComposeView(fragment.requireContext()).apply {
                        setContent {
                            Column(
                                modifier =
                                    Modifier
                                        .verticalScroll(rememberScrollState()),
                            ) {
                                TimelineEmptyContent(isRefreshing, isStorageAccessLimit, fragment)()
                            }
                        }
                    },
                )
            }
            1 -> {
                if (value is LoadingState) {
                    val model = fragment.timeLineViewModel
                    model.viewModelScope.launch(Dispatchers.Default) {
                        model.scanAppCategory()
                    }
                    // Passes delayMillis of 10000, which is ten seconds.
                    fragment.mainViewModel.startScan(delayMillis = 10000L)
                }
            }
            else -> {
                if (value is NewFileInDir) {
                    fragment.mainViewModel.clearSelectedFiles()
                    val model = fragment.timeLineViewModel
                    model.viewModelScope.launch(Dispatchers.Default) {
                        model.clearSelectedState()
                    }
                }
            }
        }
    }
}
