/*
 * Installs FileRippleTheme as the ripple configuration for everything beneath it, then invokes a
 * FileSystemContentLambda built from the same fourteen values it receives, in the same order. It
 * holds no state of its own. A change to any parameter must therefore be mirrored both in
 * MdcThemeLambda, which constructs this class, and in FileSystemContentLambda, which this class
 * constructs.
 */
package com.britefen.zip.ui.fileSystem

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalRippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.Dp
import app.main.ContinueMigrateFilesModel
import app.model.GroupFileSystemItem
import app.main.LoginActivityModel
import app.main.RateActivityModel
import com.britefen.zip.theme.FileRippleTheme

internal class RippleThemeLambda(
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
    /**
     * The opt-in is required because LocalRippleConfiguration is marked experimental in Compose
     * Material.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    operator fun invoke() {
        CompositionLocalProvider(
            LocalRippleConfiguration provides FileRippleTheme
        ) {
            // A new content object is created each time this block composes, so the State holders'
            // current values are read when it is invoked.
            FileSystemContentLambda(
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
                index
            )()
        }
    }
}
