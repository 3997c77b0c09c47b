/*
 * Fills a compose bottom sheet with a delete confirmation whose recycle-bin option follows the
 * move-to-trash preference. Confirming dismisses the sheet and deletes the selected files;
 * cancelling only dismisses.
 */
package com.britefen.zip.ui.main

import com.britefen.zip.ui.widget.dialog.ComposeBottomSheet

internal class MainFragmentShowDeleteConfirmDialog1(private val fragment: MainFragment) :
    Function1<ComposeBottomSheet, Unit> {
    override fun invoke(it: ComposeBottomSheet) {
        it.setContent {
            // The preference is read again inside onConfirm, so the delete mode uses its value at
            // the moment of confirmation.
            MoveFileToTrashItem(
                recycleBinEnabled = fragment.mainViewModel.appPreference.moveToTrashEnabled.value,
                onConfirm = {
                    it.dismiss()
                    fragment.mainViewModel.deleteSelectedFiles(
                        moveToRecycleBin = fragment.mainViewModel.appPreference.moveToTrashEnabled.value
                    )
                },
                onCancel = {
                    it.dismiss()
                }
            )
        }
    }
}
