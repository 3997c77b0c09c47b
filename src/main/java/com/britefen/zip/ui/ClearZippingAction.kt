/*
 * Clears the view model's file selection, then sets its zipping flag to false.
 */
package com.britefen.zip.ui

internal class ClearZippingAction(
    private val viewModel: MainViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.clearSelectedFiles()
        viewModel.zipping = false
    }
}
