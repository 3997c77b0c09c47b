/*
 * Adapts an optional click callback to Function0; a null callback is ignored.
 */
package com.britefen.zip.ui.main

private class TopSectionClickAction(
    private val onClick: (() -> Unit)?
) : Function0<Unit> {
    override fun invoke() {
        onClick?.invoke()
    }
}
