/*
 * Reacts to delete-account outcomes by showing a result message on the hosting activity's fragment
 * manager and then dismissing and clearing the confirmation dialog's stored resultDialog. On
 * success it also closes the confirmation dialog; on failure that dialog stays open.
 */
package com.britefen.user.ui.login

import dialog.showResultDialog
import com.britefen.user.R
import com.britefen.user.data.model.DeleteAccountEvent
import kotlinx.coroutines.flow.FlowCollector

class DeleteAccountEventCollector(
    private val dialog: DeleteAccountConfirmDialog,
) : FlowCollector<DeleteAccountEvent> {
    override suspend fun emit(value: DeleteAccountEvent) {
        if (value is DeleteAccountEvent.Success) {
            // The activity's fragment manager is used rather than the dialog's own, so the message
            // is not hosted inside the dialog that is dismissed below.
            dialog.requireActivity().supportFragmentManager.showResultDialog {
                setMessage(R.string.delete_account_success, imageRes = R.drawable.svg_success)
            }
            dialog.resultDialog?.dismiss()
            dialog.resultDialog = null
            dialog.dismiss()
        } else if (value is DeleteAccountEvent.Failed) {
            dialog.requireActivity().supportFragmentManager.showResultDialog {
                setMessage(R.string.delete_account_failed, imageRes = R.drawable.svg_failed)
            }
            dialog.resultDialog?.dismiss()
            dialog.resultDialog = null
        }
    }
}
