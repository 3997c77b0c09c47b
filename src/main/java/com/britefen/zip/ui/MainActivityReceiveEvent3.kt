/*
 * Puts a ResultDialog into its loading state with the StartMessage text; any other ImportEvent
 * fails the cast.
 */
package com.britefen.zip.ui

import com.solveno.common.widget.dialog.ResultDialog
import app.events.ImportEvent
import app.events.StartMessage

private class MainActivityReceiveEvent3(private val state: ImportEvent): (ResultDialog) -> Unit {
    override fun invoke(it: ResultDialog) {
        state as StartMessage
        it.setLoading(message = state.message)
    }
}
