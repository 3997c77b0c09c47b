/*
 * Forwards the scroll-direction flag it receives unchanged to mainViewModel.setScrollUpEvent as a
 * one-argument callback.
 */
package com.britefen.zip.ui.fileSystem

internal class SetScrollUpEventLambda(
    private val fragment: FileSystemFragment
) : Function1<Boolean, Unit> {
    override fun invoke(scrollUp: Boolean) {
        fragment.mainViewModel.setScrollUpEvent(scrollUp)
    }
}
