/*
 * Writes back to viewModel.progress whatever CommonUtils.coerceAtLeast returns for the current
 * progress and the reported value.
 */
package com.britefen.zip.ui

import utils.CommonUtils

internal class ProgressUpdateLambda(
    private val viewModel: MainViewModel,
) : (Float) -> Unit {
    override fun invoke(progressValue: Float) {
        viewModel.progress = CommonUtils.coerceAtLeast(viewModel.progress, progressValue)
    }
}
