/*
 * Starts a view model timer whose ticks report extraction progress for fixed total and done
 * counts, storing the returned job in timerJob and overwriting any earlier reference.
 */
package com.britefen.zip.ui

internal class OutputFileAction(
    private val viewModel: MainViewModel,
    private val total: Int,
    private val done: Int,
) : () -> Unit {
    override fun invoke() {
        viewModel.timerJob =
            viewModel.createTimer(
                OutputProgressLambda(
                    viewModel = viewModel,
                    total = total,
                    done = done,
                )::invoke,
            )
    }
}
