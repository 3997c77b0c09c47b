/*
 * Callback given to activeInvitationCode; it runs onConfirm, then dismisses the rate activity
 * dialog.
 */
package com.britefen.zip.ui.fileSystem

import com.britefen.zip.ui.widget.dialog.rateActivity.RateActivityDialog

class FileSystemFragmentShowRateActivityDialog1_1_1(
    private val onConfirm: () -> Unit,
    private val dialog: RateActivityDialog
) : () -> Unit {
    override fun invoke() {
        onConfirm()
        dialog.dismiss()
    }
}
