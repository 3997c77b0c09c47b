/*
 * Gathers the file list's inputs inside composition and passes them down through the Material
 * theme adapter. It turns the view model's flows into lifecycle-aware State holders and computes
 * the top and bottom padding. It then invokes a RippleThemeLambda built from these values inside
 * MdcTheme, and that lambda in turn builds the content.
 */
package com.britefen.zip.ui.fileSystem

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.britefen.zip.R
import com.google.accompanist.themeadapter.material.MdcTheme
import kotlinx.coroutines.flow.map

internal class MdcThemeLambda(
    private val fragment: FileSystemFragment,
    private val composeView: ComposeView
) {
    @Composable
    operator fun invoke() {
        val fileSystemViewModel = fragment.fileSystemViewModel
        val paddingTop = 10.dp
        // Pixel value of the top padding at the current density, e.g. 10.dp at density 2.0 gives
        // 20; it travels down the chain as the index argument of the content and long-click
        // callbacks.
        val paddingTopPx = with(LocalDensity.current) { paddingTop.roundToPx() }

        val isBusy = fragment.mainViewModel.isBusy.value
        val currentDirectoryMode = fileSystemViewModel.isDirectoryMode()
        // Leave room for the bottom bar while it is shown
        val paddingBottom = if (isBusy && !currentDirectoryMode) {
            // The extra bar height applies only when busy and not in directory mode; otherwise the
            // bottom padding matches the top at 10.dp.
            10.dp + dimensionResource(id = R.dimen.common_bar_height_fixed)
        } else {
            10.dp
        }

        val fileGroupsState = fileSystemViewModel.fileGroupsState.collectAsStateWithLifecycle()
        // Every emission of isHomeDirFlow maps to no_file_hint whatever its value; app_name is
        // only the placeholder until the flow first emits.
        val emptyMessageResState =
            fileSystemViewModel.isHomeDirFlow.map { R.string.no_file_hint }
                .collectAsStateWithLifecycle(R.string.app_name)
        val loadStateState =
            fileSystemViewModel.loadState.collectAsStateWithLifecycle(LoadState.Initial)
        val scrollToTopState =
            fileSystemViewModel.scrollToTopState.collectAsStateWithLifecycle(true)
        val isLoadingState = fileSystemViewModel.isLoading.collectAsStateWithLifecycle(false)
        val rateActivityState =
            fileSystemViewModel.rateActivityModelFlow.collectAsStateWithLifecycle(null)
        val loginActivityState =
            fileSystemViewModel.loginActivityModelFlow.collectAsStateWithLifecycle(null)
        val continueMigrateState =
            fileSystemViewModel.continueMigrateFilesModelFlow.collectAsStateWithLifecycle(null)
        val isSearchingState = fileSystemViewModel.isSearching.collectAsStateWithLifecycle(false)

        MdcTheme {
            RippleThemeLambda(
                fragment,
                paddingTop,
                paddingBottom,
                isSearchingState,
                isLoadingState,
                fileGroupsState,
                loadStateState,
                scrollToTopState,
                emptyMessageResState,
                rateActivityState,
                loginActivityState,
                continueMigrateState,
                composeView,
                paddingTopPx
            )()
        }
    }
}
