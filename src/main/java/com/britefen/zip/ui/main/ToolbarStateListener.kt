/*
 * On a selection-state change, updates the toolbar buttons with the flag and selected count, then
 * refreshes whether back-press handling is enabled.
 */
package com.britefen.zip.ui.main

import com.britefen.zip.ui.MainViewModel

internal class ToolbarStateListener(
    private val fragment: MainFragment,
    private val viewModel: MainViewModel
) : (Boolean) -> Unit {
    override fun invoke(selected: Boolean) {
        fragment.updateToolbarButtons(selected, viewModel.getSelectedFileCount())
        fragment.updateOnBackPressedEnableState()
    }
}
