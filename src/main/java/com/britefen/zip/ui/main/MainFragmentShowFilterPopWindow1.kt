/*
 * Composable that renders the file-type filter popup inside the MaterialComponents theme adapter.
 * It observes the view model's filter list and display item flows. Item clicks go back to
 * onFilterModelSelected with the model and its index. The popup window is closed on back or click.
 */
package com.britefen.zip.ui.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.britefen.zip.R
import com.britefen.zip.ui.widget.popwindow.ComposePopMenu
import com.google.accompanist.themeadapter.material.MdcTheme

internal class MainFragmentShowFilterPopWindow1(
    private val fragment: MainFragment,
    private val hasFilter: Boolean
) {
    @Composable
    operator fun invoke(popMenu: ComposePopMenu) {
        val viewModel = fragment.mainFragmentViewModel
        // The initial value is an empty list, so the popup first draws with no entries until the
        // flow emits.
        val filterModels by viewModel.fileSortFilterRepository.filterModelListFlow.collectAsState(emptyList())
        val itemCount by viewModel.displayItems.collectAsState(0)
        // derivedStateOf recomputes only when itemCount changes: 3 displayed items gives true, 0
        // gives false.
        val enableClearButton by remember { derivedStateOf { itemCount > 0 } }
        MdcTheme {
            // The index lookup uses the filterModels list captured in this composition, the same
            // list that was drawn.
            FileTypeFilterPopWindow(
                data = filterModels,
                title = stringResource(R.string.select_file_type),
                isCenterInVertical = hasFilter,
                onBack = { popMenu.popupWindow?.dismiss() },
                onClick = { popMenu.popupWindow?.dismiss() },
                onItemClick = { index, _ -> viewModel.onFilterModelSelected(filterModels[index], index) }
            )
        }
    }
}
