package com.britefen.zip.ui.importing

import android.content.Intent
import android.net.Uri
import com.britefen.zip.freshInstall
import com.britefen.zip.startBackend
import com.britefen.zip.waitFor
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers

/**
 * A file shared to MainActivity (ACTION_SEND), as a file or by another app's provider, is
 * copied into the import folder, then the result dialog shows and the home list shows it highlighted;
 * several files shared at once (ACTION_SEND_MULTIPLE) and a file opened with the running app
 * (ACTION_VIEW, a new intent) arrive the same way.
 */
@RunWith(RobolectricTestRunner::class)
class ShareInImportTest {

    /** Each test starts as a new install: the app's DataStore is one per process. */
    @Before
    fun backend() {
        startBackend()
        freshInstall()
    }

    companion object {
        /** The backend's address is set before the first test's application starts, which may build Retrofit at once. */
        @BeforeClass
        @JvmStatic
        fun backendFirst() = startBackend()
    }

    @Test
    fun sharedFileArrivesInTheImportFolderWithTheResultDialog() {
        val shared = sharedFile("Download/report.txt", "shared text")
        val activity = startMain(Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, Uri.fromFile(shared)))
        val home = runBlocking { activity.viewModel.getImportDirectory() }
        val copy = waitFor("shared copy") { File(home, "report.txt").takeIf { it.length() > 0 } }
        assertEquals("shared text", copy.readText())
        dialog(activity, "ResultDialog")
        highlightedInHome(activity, "report.txt")
    }

    @Test
    fun fileSharedByAnotherAppsProviderArrivesUnderItsName() {
        val shared = sharedFile("Android/data/com.other.app/files/photo.txt", "provider bytes")
        OtherAppFiles.serve(shared)
        val activity = startMain(Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, OtherAppFiles.uri))
        val home = runBlocking { activity.viewModel.getImportDirectory() }
        val copy = waitFor("shared copy") { File(home, "photo.txt").takeIf { it.length() > 0 } }
        assertEquals("provider bytes", copy.readText())
    }

    @Test
    fun sharingSeveralFilesOrOpeningOneLaterArrivesToo() {
        val a = sharedFile("Download/a.txt", "a"); val b = sharedFile("Download/b.txt", "b")
        val activity = startMain(Intent(Intent.ACTION_SEND_MULTIPLE)
            .putParcelableArrayListExtra(Intent.EXTRA_STREAM, arrayListOf(Uri.fromFile(a), Uri.fromFile(b))))
        val home = runBlocking { activity.viewModel.getImportDirectory() }
        waitFor("both copies") { Unit.takeIf { File(home, "a.txt").exists() && File(home, "b.txt").exists() } }
        // The app runs as a single task: "open with" reaches it as a new intent, the file in the intent data.
        OtherAppFiles.serve(sharedFile("Android/data/com.other.app/files/opened.txt", "opened"))
        ReflectionHelpers.callInstanceMethod<Unit>(activity, "onNewIntent",
            ReflectionHelpers.ClassParameter.from(Intent::class.java, Intent(Intent.ACTION_VIEW, OtherAppFiles.uri)))
        assertEquals("opened", waitFor("opened copy") { File(home, "opened.txt").takeIf { it.length() > 0 } }.readText())
    }

    /** Another app's provider handing out one file by content uri, named by its display name. */
    class OtherAppFiles : android.content.ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?) =
            android.database.MatrixCursor(arrayOf(android.provider.OpenableColumns.DISPLAY_NAME, android.provider.OpenableColumns.SIZE))
                .apply { addRow(arrayOf(file.name, file.length())) }
        override fun openFile(uri: Uri, mode: String): android.os.ParcelFileDescriptor =
            android.os.ParcelFileDescriptor.open(file, android.os.ParcelFileDescriptor.MODE_READ_ONLY)
        override fun getType(uri: Uri) = "text/plain"
        override fun insert(uri: Uri, values: android.content.ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: android.content.ContentValues?, selection: String?, args: Array<out String>?) = 0

        companion object {
            lateinit var file: File
            val uri: Uri = Uri.parse("content://com.other.app.files/shared/1")

            fun serve(served: File) {
                file = served
                org.robolectric.Robolectric.setupContentProvider(OtherAppFiles::class.java, "com.other.app.files")
            }
        }
    }
}
