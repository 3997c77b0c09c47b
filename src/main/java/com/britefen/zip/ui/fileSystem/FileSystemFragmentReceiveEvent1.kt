/*
 * Passes a list position to the fragment's lazy list action with the flag true, ignoring -1.
 */
package com.britefen.zip.ui.fileSystem

class FileSystemFragmentReceiveEvent1(private val fragment: FileSystemFragment) :
    (Int) -> Unit {
    override fun invoke(position: Int) {
        if (position != -1) {
            fragment.dispatchLazyListAction(position, true)
        }
    }
}
