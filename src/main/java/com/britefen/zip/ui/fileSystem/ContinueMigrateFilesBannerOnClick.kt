/*
 * Adapts a stored click handler to a plain no-argument function.
 */
package com.britefen.zip.ui.fileSystem

private class ContinueMigrateFilesBannerOnClick(
    val onClick: () -> Unit,
) : () -> Unit {
    override fun invoke() = onClick()
}
