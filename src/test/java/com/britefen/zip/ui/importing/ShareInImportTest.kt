package com.britefen.zip.ui.importing

import android.content.Intent
import android.net.Uri
import com.britefen.zip.startBackend
import com.britefen.zip.waitFor
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 33: a file shared to MainActivity (ACTION_SEND) is copied into the import folder, then the result dialog shows. */
@RunWith(RobolectricTestRunner::class)
class ShareInImportTest {

    @Before
    fun backend() = startBackend()

    @Test
    fun sharedFileArrivesInTheImportFolderWithTheResultDialog() {
        val shared = sharedFile("Download/report.txt", "shared text")
        val activity = startMain(Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, Uri.fromFile(shared)))
        val home = runBlocking { activity.viewModel.getImportDirectory() }
        val copy = waitFor("shared copy") { File(home, "report.txt").takeIf { it.exists() } }
        assertEquals("shared text", copy.readText())
        dialog(activity, "ResultDialog")
    }
}
