/*
 * Resets the shared selection to the (-1, -1) no-selection pair and clears the given view's
 * background highlight.
 */
package com.britefen.zip.ui.fileSystem

import android.view.View

internal class ClearSelectedIndexLambda(
    private val fragment: FileSystemFragment,
    private val view: View
) : Function0<Unit> {
    override fun invoke() {
        fragment.selectedIndexState.value = Pair(-1, -1)
        view.background = null
    }
}
