/*
 * Reacts to deletion events by opening, replacing or dismissing the fragment's stored result
 * dialog. On a completed deletion it also asks the main view model to show a success message.
 */
package com.britefen.zip.ui.trash

import com.britefen.zip.R
import app.events.CancelledState
import app.events.CompleteDelete
import app.events.FailedDelete
import app.events.ShowSuccess
import app.events.UiState
import kotlinx.coroutines.flow.FlowCollector
import common.util.CommonHelper

class TrashEventCollector(private val trashFragment: TrashFragment) : FlowCollector<UiState> {
    override suspend fun emit(value: UiState) {
        when (value) {
            is CancelledState -> {
                trashFragment.resultDialog = CommonHelper.showResultDialog(trashFragment.childFragmentManager) {
                }
            }

            is CompleteDelete -> {
                trashFragment.resultDialog?.dismiss()
                trashFragment.mainViewModel.dispatchAction(
                    ShowSuccess(
                        R.string.delete_success
                    )
                )
            }

            is FailedDelete -> {
                trashFragment.resultDialog?.dismiss()
                // The earlier dialog is dismissed before the field is overwritten, so the
                // reference to it is not lost while it stays on screen.
                trashFragment.resultDialog = CommonHelper.showResultDialog(trashFragment.childFragmentManager) {
                }
            }
        }
    }
}
