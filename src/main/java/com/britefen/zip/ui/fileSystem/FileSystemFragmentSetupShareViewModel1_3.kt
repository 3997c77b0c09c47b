/*
 * Runs the reward event collector only while the fragment is STARTED, cancelling it on stop and
 * relaunching it on each restart.
 */
package com.britefen.zip.ui.fileSystem

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class FileSystemFragmentSetupShareViewModel1_3(
    private val fragment: FileSystemFragment
) {
    suspend operator fun invoke() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            FileSystemFragmentSetupShareViewModel1_3_1(fragment).invoke()
        }
    }
}
