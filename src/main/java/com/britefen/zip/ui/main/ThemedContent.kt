/*
 * Composable that shows the bottom edit bar inside the MDC theme. It renders the view model's
 * more-edit-items state and sends taps to BottomEditEventHandler.
 */
package com.britefen.zip.ui.main

import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.britefen.zip.ui.main.widget.BottomEditContainerItem
import com.google.accompanist.themeadapter.material.MdcTheme

@Composable
fun ThemedContent(fragment: MainFragment) {
    // Collection is lifecycle-aware and pauses while the lifecycle is below STARTED.
    val state =
        fragment.mainFragmentViewModel.moreEditItemsState.collectAsStateWithLifecycle()
    MdcTheme {
        BottomEditContainerItem(
            model = state.value,
            onClick = BottomEditEventHandler(fragment)
        )
    }
}
