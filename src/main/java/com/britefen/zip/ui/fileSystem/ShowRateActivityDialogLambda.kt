/*
 * Wires a rate-activity dialog when invoked with it: submit gets a handler built from the
 * fragment, the success callback and this dialog.
 */
package com.britefen.zip.ui.fileSystem

import com.britefen.zip.ui.widget.dialog.rateActivity.RateActivityDialog

import kotlin.jvm.internal.Lambda

internal class ShowRateActivityDialogLambda(
    private val fragment: FileSystemFragment,
    private val showSuccessToast: () -> Unit,
) : Lambda<Unit>(1), (RateActivityDialog) -> Unit {
    override fun invoke(dialog: RateActivityDialog) {
        dialog.onSubmitClick = FileSystemFragmentShowRateActivityDialog1_1(fragment, showSuccessToast, dialog)
        // A bound reference, so closing dismisses this exact dialog.
        dialog.onCloseClick = dialog::dismiss
    }
}
