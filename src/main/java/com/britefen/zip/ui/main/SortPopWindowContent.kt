/*
 * Builds the Compose content of the sort popup. It observes the repository's sort and filter state
 * and feeds it to SortPopWindow. Sort item clicks and the order icon go to the main fragment's
 * view model, while clicks and back both close the popup.
 */
package com.britefen.zip.ui.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.britefen.zip.ui.widget.popwindow.ComposePopMenu
import com.google.accompanist.themeadapter.material.MdcTheme
import app.main.SortFilterPopWindowUiModel

class SortPopWindowContent(
    private val fragment: MainFragment,
    private val sortAscending: Boolean
){
    @Composable
    operator fun invoke(
        popupHolder: ComposePopMenu
    ) {
        MdcTheme {
            // collectAsState starts from a default model so the popup draws before the flow's
            // first value; the elvis below also covers a null emission.
            val sortType by fragment.mainFragmentViewModel
                .fileSortFilterRepository.sortFilterUiModelFlow.collectAsState(
                    SortFilterPopWindowUiModel()
                )

            // The constructor's sortAscending is passed on as isCenterInVertical.
            SortPopWindow(
                sortPopWindowUiModel = sortType ?: SortFilterPopWindowUiModel(),
                isCenterInVertical = sortAscending,
                onSortItemClick = MainFragmentShowSortPopWindow1_1_1(fragment.mainFragmentViewModel),
                onClick = {
                    popupHolder.popupWindow?.dismiss()
                },
                onBack = {
                    popupHolder.popupWindow?.dismiss()
                },
                onIconClick = fragment.mainFragmentViewModel::onSortAscendingChanged
            )
        }
    }
}
