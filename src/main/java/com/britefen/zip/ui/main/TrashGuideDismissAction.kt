/*
 * Dismiss callback that marks the trash entrance guide as shown in the view model.
 */
package com.britefen.zip.ui.main

internal class TrashGuideDismissAction(
    private val fragment: MainFragment
) : () -> Unit {
    override fun invoke() {
        fragment.mainViewModel.setHasShowTrashEntranceGuide()
    }
}
