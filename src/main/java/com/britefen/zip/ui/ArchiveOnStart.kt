/*
 * Signals that compression started by emitting CompressingState with the view model's current
 * progress.
 */
package com.britefen.zip.ui

import app.events.CompressingState

class ArchiveOnStart(private val viewModel: MainViewModel) {
    suspend operator fun invoke(max: Float) {
        viewModel.eventFlow.emit(CompressingState(viewModel.progress))
    }
}
