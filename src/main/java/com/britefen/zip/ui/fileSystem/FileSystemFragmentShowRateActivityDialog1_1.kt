/*
 * Takes the text entered in the rate activity dialog and passes it to activeInvitationCode, along
 * with a callback that confirms and then closes the dialog.
 */
package com.britefen.zip.ui.fileSystem

import com.britefen.zip.ui.widget.dialog.rateActivity.RateActivityDialog

class FileSystemFragmentShowRateActivityDialog1_1(
    private val fragment: FileSystemFragment,
    private val onConfirm: () -> Unit,
    private val dialog: RateActivityDialog
) : (String) -> Unit {
    override fun invoke(rate: String) {
        fragment.mainViewModel.activeInvitationCode(
            rate,
            FileSystemFragmentShowRateActivityDialog1_1_1(onConfirm, dialog)
        )
    }
}
