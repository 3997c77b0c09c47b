package com.britefen.zip.ui

import app.events.ShowLoading
import com.solveno.common.widget.dialog.ResultDialog

/**
 * Builds a callback that sets a result dialog loading with this event's content.
 */
internal fun ShowLoading.showLoadingDialog(): (ResultDialog) -> Unit = {
    it.setLoading(
        text = this.content
    )
}
