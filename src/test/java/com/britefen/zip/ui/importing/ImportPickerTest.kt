package com.britefen.zip.ui.importing

import android.widget.TextView
import com.britefen.zip.R
import com.britefen.zip.startBackend
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 29: the main screen's import button opens the import-method picker, whose counts come from a
 * scan of shared storage, shown on its first opening.
 */
@RunWith(RobolectricTestRunner::class)
class ImportPickerTest {

    @Before
    fun backend() = startBackend()

    @Test
    fun pickerCountsFilesInSharedStorage() {
        sharedFile("DCIM/a.jpg"); sharedFile("DCIM/b.png"); sharedFile("Music/c.mp3")
        sharedFile("Documents/d.pdf"); sharedFile("Download/e.zip")
        val activity = startMain()
        val picker = openImportPicker(activity)
        fun count(id: Int, want: String) = waitForText(picker.requireView().findViewById<TextView>(id), want)
        // Opening the picker scans shared storage; the scan's end updates every count of this opening.
        count(R.id.documentCount, "(1)"); count(R.id.zipCount, "(1)")
        count(R.id.pictureCount, "(2)"); count(R.id.selectedCount, "(1)")
    }
}
