/*
 * Turns a ProgressUpdate into a new MigrateUiModel that keeps the old title, button text,
 * completion text and icon, passes false as the third argument, and sets the clamped progress
 * fraction.
 */
package com.britefen.zip.ui

import ui.dialog.MigrateUiModel
import events.ProgressEvent
import app.events.ProgressUpdate
import kotlin.math.max
import kotlin.math.min

private class MainActivityReceiveEvent1(
    private val progressEvent: ProgressEvent,
    private val activity: MainActivity
) : suspend () -> Unit {
    override suspend fun invoke() {
        progressEvent as ProgressUpdate
        // The 1.0f factor forces float division; index 3 of total 4 gives 0.75, and index 5 of 4
        // gives 1.25, which min clamps to 1.
        var progress = (1.0f * progressEvent.index) / progressEvent.total
        progress = max(0.0f, progress)
        progress = min(1.0f, progress)

        val uiModel = activity.migrateUiModelState.value as MigrateUiModel
        activity.migrateUiModelState.value = MigrateUiModel(
            uiModel.titleRes,
            uiModel.buttonTextRes,
            false,
            progress,
            uiModel.completeDescriptionRes,
            uiModel.completeIconRes
        )
    }
}
