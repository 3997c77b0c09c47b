/*
 * On a selection-state change, refreshes the fragment's select-all buttons with the new flag and
 * the view model's current selected-file count.
 */
package com.britefen.zip.ui.main

import com.britefen.zip.ui.MainViewModel

internal class SelectAllStateListener(
    private val fragment: MainFragment,
    private val viewModel: MainViewModel
) : (Boolean) -> Unit {
    override fun invoke(selected: Boolean) {
        fragment.updateSelectAllButtons(selected, viewModel.getSelectedFileCount())
    }
}
