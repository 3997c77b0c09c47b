/*
 * Turns each timer tick into an ExtractingProgress event carrying the tick's value and the total
 * and done counts fixed at construction.
 */
package com.britefen.zip.ui

import timber.log.Timber

import androidx.lifecycle.viewModelScope

import app.events.ExtractingProgress

import kotlinx.coroutines.launch

internal class OutputProgressLambda(
    private val viewModel: MainViewModel,
    private val total: Int,
    private val done: Int,
) {
    /**
     * The dispatch is launched in viewModelScope, so invoke returns at once; with total 5, done 2
     * and value 0.4 the event is ExtractingProgress(0.4, 5, 2).
     */
    suspend operator fun invoke(progressValue: Float) {
        Timber.tag("MainViewModel")
        Timber.d("start timer onProgress $progressValue")
        viewModel.viewModelScope.launch {
            dispatchUnArchiveEventAction(
                viewModel = viewModel,
                action =
                    ExtractingProgress(
                        progressValue = progressValue,
                        total = total,
                        done = done,
                    ),
            )
        }
    }
}
