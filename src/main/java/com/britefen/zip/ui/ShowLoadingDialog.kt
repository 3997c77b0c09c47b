package com.britefen.zip.ui

import app.events.DialogContent
import com.solveno.common.widget.dialog.ResultDialog

/**
 * Returns a callback that puts a dialog into loading with this content.
 */
private fun DialogContent.ShowLoading.showLoadingDialog(): (ResultDialog) -> Unit = {
    it.setLoading(
        content = this.content
    )
}
