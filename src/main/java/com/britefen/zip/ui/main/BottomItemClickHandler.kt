/*
 * Receives the list of files to share and either warns that nothing is selected or dispatches a
 * ShareFiles action with that list.
 */
package com.britefen.zip.ui.main

import com.britefen.zip.R
import app.events.ShareFiles
import utils.showToast
import com.britefen.zip.data.model.FileEntity

internal class BottomItemClickHandler(
    private val fragment: MainFragment
) : (List<FileEntity>) -> Unit {
    override fun invoke(list: List<FileEntity>) {
        // An empty list shows a toast and sends no action.
        if (list.isEmpty()) {
            fragment.showToast(R.string.no_selected_file)
        } else {
            fragment.mainViewModel.dispatchAction(ShareFiles(list))
        }
    }
}
