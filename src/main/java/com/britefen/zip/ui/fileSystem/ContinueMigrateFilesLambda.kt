/*
 * Wraps mainViewModel.continueMigrateFiles as a no-argument click callback for the continue
 * button.
 */
package com.britefen.zip.ui.fileSystem

internal class ContinueMigrateFilesLambda(
    private val fragment: FileSystemFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.mainViewModel.continueMigrateFiles()
    }
}
