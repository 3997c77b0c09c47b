/*
 * Collects the main view model's reward events into an event collector built with the fragment and
 * 2.
 */
package com.britefen.zip.ui.fileSystem

class FileSystemFragmentSetupShareViewModel1_3_1(
    private val fragment: FileSystemFragment
) {
    suspend operator fun invoke() {
        fragment.mainViewModel.mutableRewardEvents.collect(FileSystemFragmentEventCollector(fragment, 2))
    }
}
