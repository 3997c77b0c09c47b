/*
 * Renders the file list composable from state collected in MdcThemeLambda. On each composition it
 * reads the fragment's view models and the passed State holders, flattens the grouped files into
 * one list, and binds each click to a small callback object tied to the fragment. When the list
 * reports a complete load, it hands the current groups back to the view model from a coroutine.
 */
package com.britefen.zip.ui.fileSystem

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.unit.Dp
import app.main.ContinueMigrateFilesModel
import app.model.GroupFileSystemItem
import app.model.SingleFileItem
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.main.LoginActivityModel
import app.main.RateActivityModel

/**
 * index arrives from MdcThemeLambda as the top padding in pixels and is passed only to the
 * long-click callback.
 */
internal class FileSystemContentLambda(
    private val fragment: FileSystemFragment,
    private val paddingTop: Dp,
    private val paddingBottom: Dp,
    private val isSearchingState: State<Boolean>,
    private val isLoadingState: State<Boolean>,
    private val fileGroupsState: State<List<GroupFileSystemItem>>,
    private val loadStateState: State<LoadState>,
    private val scrollToTopState: State<Boolean>,
    private val emptyMessageResState: State<Int>,
    private val rateActivityState: State<RateActivityModel?>,
    private val loginActivityState: State<LoginActivityModel?>,
    private val continueMigrateState: State<ContinueMigrateFilesModel?>,
    private val composeView: ComposeView,
    private val index: Int
) {
    @Composable
    operator fun invoke() {
        val fileSystemViewModel = fragment.fileSystemViewModel
        // data keeps only SingleFileItem entries across all groups, in group order, while
        // showEmptyItem is true when every group has no data, and also when there are no groups,
        // since all on an empty list is true; e.g. groups [[a, b], []] of single files give data
        // [a, b] and showEmptyItem false. scrollToItem is the fragment's selected pair, which is
        // (-1, -1) after a clear. onClick and onCheckClick share a class and differ only by
        // toggleSelection.
        FileSystemItemScreen(
            lazyListActionFlow = fileSystemViewModel.lazyListActionFlow,
            data = fileGroupsState.value.flatMap { it.data }.filterIsInstance<SingleFileItem>(),
            loadState = loadStateState.value,
            emptyMessageRes = emptyMessageResState.value,
            contentPadding = PaddingValues(top = paddingTop, bottom = paddingBottom),
            modifier = Modifier
                .fillMaxSize()
                .nestedScroll(rememberNestedScrollInteropConnection()),
            showEmptyItem = fileGroupsState.value.all { it.data.isEmpty() },
            rateActivityModel = rateActivityState.value,
            loginActivityModel = loginActivityState.value,
            continueMigrateFilesModel = continueMigrateState.value,
            listState = fileSystemViewModel.lazyListState,
            scrollToItem = fragment.selectedIndexState.value,
            onClick = OnCreateViewLambda6(fragment),
            onCheckClick = OnCreateViewLambda6(fragment, toggleSelection = true),
            onLongClick = ComposeViewLambda5(fragment, composeView, index),
            onContinueClick = ContinueMigrateFilesLambda(fragment),
            onRateClick = fragment::showRateActivityDialog,
            onRateCloseClick = ShowCloseConfirmDialogLambda(fragment),
            onLoginClick = fragment.mainViewModel::onLoginActivityBannerClick,
            // Once a highlighted list is shown, the scroll requests for it may go out.
            onDataLoaded = { _, isComplete ->
                if (isComplete) {
                    // The call runs in a coroutine tied to the view model rather than to the
                    // composition, and it reads the groups' value when the coroutine body runs.
                    fileSystemViewModel.viewModelScope.launch {
                        fileSystemViewModel.onRecomposeCompleted(fileGroupsState.value)
                    }
                }
            }
        )
    }
}
