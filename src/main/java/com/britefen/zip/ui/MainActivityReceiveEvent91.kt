/*
 * Cancels the view model's archiver when one is set; otherwise does nothing.
 */
package com.britefen.zip.ui

private class MainActivityReceiveEvent91(private val activity: MainActivity): () -> Unit {
    override fun invoke() {
        activity.viewModel.archiver?.cancel()
    }
}
