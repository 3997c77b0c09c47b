package com.britefen.zip.ui

import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.fragment.app.DialogFragment
import com.britefen.zip.R
import com.britefen.zip.click
import com.britefen.zip.composeNodes
import com.britefen.zip.freshInstall
import com.britefen.zip.data.model.ArchiveConfig
import com.britefen.zip.data.model.ArchiverType
import com.britefen.zip.data.model.FileType
import com.britefen.zip.startBackend
import com.britefen.zip.tap
import com.britefen.zip.ui.fileSystem.FileDir
import com.britefen.zip.ui.importing.find
import com.britefen.zip.ui.importing.highlightedInHome
import com.britefen.zip.ui.main.MainFragment
import com.britefen.zip.ui.main.widget.progress.UnArchiveProgressDialog
import com.britefen.zip.ui.widget.dialog.ComposeBottomSheet
import com.britefen.zip.ui.widget.password.PasswordDialog
import com.britefen.zip.ui.widget.privacy.PrivacyDialogFragment
import com.britefen.zip.ui.widget.restrict.RestrictDialogFragment
import com.britefen.zip.ui.widget.zip.FentaNiaFragment
import com.britefen.zip.util.archiver.ArchiveManager
import com.britefen.zip.waitFor
import com.britefen.zip.withText
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.RandomAccessFile
import java.time.Duration
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.random.Random
import kotlinx.coroutines.runBlocking
import net.sf.sevenzipjbinding.SevenZip
import net.sf.sevenzipjbinding.impl.RandomAccessFileInStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast

/**
 * Compress and extract as the home screen starts them, from MainActivity through MainViewModel:
 * files are selected the way the home list selects them (the folder on screen, then each ticked
 * item), the zip sheet (FentaNiaFragment) compresses them into the home folder, unArchiveSelectedFiles
 * extracts, with the password dialog for an encrypted archive, and the free-use limit.
 */
@RunWith(RobolectricTestRunner::class)
class ArchiveJobTest {

    private lateinit var activity: MainActivity
    private lateinit var home: File
    private val vm get() = activity.viewModel
    private val fm get() = activity.supportFragmentManager

    @Before
    fun start() {
        // The extraction dialog's spinner asks for a frame after every frame; unpaused, Robolectric's
        // choreographer moves the clock on and runs that frame at once, so the looper never idles.
        // Paused, a frame runs only when waitFor moves the clock.
        ShadowChoreographer.setPaused(true)
        startBackend()
        freshInstall()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val privacy = waitFor("privacy dialog") { fm.findFragmentByTag("PrivacyDialog") as PrivacyDialogFragment? }
        click(privacy.requireView().findViewById(R.id.agreeButton))
        waitFor("main screen") { fm.findFragmentByTag("drawer_setting_fragment_tag") }
        home = runBlocking { vm.getImportDirectory() }.apply { mkdirs() }
    }

    /** Lets the frame that Compose last asked for run before the next test resets the choreographer. */
    @After
    fun settle() {
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** The home list: the folder on screen, then a tick on each file. */
    private fun select(vararg files: File, type: FileType = FileType.Text) = runBlocking {
        vm.clearSelectedFiles()
        vm.updateCurrentDirData(home, files.size, FileDir.Home).join()
        files.forEach { vm.onFileSelectedStateChanged(Uri.fromFile(it), true, type).join() }
    }

    /** A zip of text entries, each holding its own name. */
    private fun zip(archive: File, names: List<String>) = archive.also {
        ZipOutputStream(it.outputStream()).use { out ->
            names.forEach { name -> out.putNextEntry(ZipEntry(name)); out.write(name.toByteArray()); out.closeEntry() }
        }
    }

    /** An archive of x.txt and y.txt made by the app's own engine. */
    private fun make(archive: File, password: String, type: ArchiverType) = archive.also {
        val source = File(activity.cacheDir, "source").apply { mkdirs() }
        val files = listOf("x.txt", "y.txt").map { File(source, it).apply { writeText("secret $it") } }
        runBlocking {
            ArchiveManager.archive(ArchiveConfig(archive.name, Uri.fromFile(home), password, type), null)
                .archive(files, archive, "")
        }
    }

    private inline fun <reified T : DialogFragment> dialog(tag: String): T =
        waitFor(tag) { (fm.findFragmentByTag(tag) as T?)?.takeIf { it.isResumed && it.view != null } }

    /** Names and texts of the entries, as 7-Zip-JBinding reads them back. */
    private fun readBack(archive: File): Map<String, String> = RandomAccessFile(archive, "r").use { raf ->
        val inArchive = SevenZip.openInArchive(null, RandomAccessFileInStream(raf))
        try {
            inArchive.simpleInterface.archiveItems.associate { item ->
                val out = ByteArrayOutputStream()
                item.extractSlow { out.write(it); it.size }
                item.path to out.toString()
            }
        } finally {
            inArchive.close()
        }
    }

    companion object {
        /** The backend's address is set before the first test's application starts, which may build Retrofit at once. */
        @BeforeClass
        @JvmStatic
        fun backendFirst() = startBackend()
    }

    @Test
    fun compressTwoFilesToZipAnd7z() {
        val a = File(home, "a.txt").apply { writeText("first file") }
        val b = File(home, "b.txt").apply { writeText("second file") }
        for (mode in listOf("zip", "7z")) {
            select(a, b) // a finished archive ends the selection
            vm.showZipConfigDialog() // the Compress item of the home screen
            val sheet = dialog<FentaNiaFragment>("FentaNiaFragment")
            // Two files: the name is the date.
            val name = waitFor("default name") { sheet.binding.editText.text?.toString()?.takeIf { it.isNotEmpty() } }
            assertTrue(name, name.matches(Regex("\\d{4}(_\\d{2}){5}")))
            // A free user can't set a password.
            click(sheet.binding.encryptSwitch)
            assertEquals(activity.getString(R.string.only_support_pro_password), ShadowToast.getTextOfLatestToast())
            assertFalse(sheet.binding.encryptSwitch.isSelected)

            val label = (0 until sheet.binding.modeGrid.childCount).map { sheet.binding.modeGrid.getChildAt(it) }
                .first { (it as TextView).text == mode }
            click(label)
            click(sheet.binding.confirmButton)

            dialog<DialogFragment>("ResultDialog").dismiss()
            assertEquals(mapOf("a.txt" to "first file", "b.txt" to "second file"), readBack(File(home, "$name.$mode")))
            highlightedInHome(activity, "$name.$mode") // the new archive leads the home list
        }
    }

    @Test
    fun extractZipAnd7zThenEncryptedZipAsksForThePasswordAgainWhenWrong() {
        val plain = zip(File(home, "plain.zip"), listOf("a.txt", "b.txt"))
        val seven = make(File(home, "seven.7z"), "", ArchiverType.SevenZ)
        select(plain, seven)
        vm.unArchiveSelectedFiles(false, home, null)
        dialog<DialogFragment>("ResultDialog").dismiss()
        // The progress dialog (its "i/n" is checked in the cancel test) is closed when the batch is done.
        assertNull(fm.findFragmentByTag("UnArchiveProgressDialog"))
        assertEquals("a.txt", File(home, "plain/a.txt").readText())
        assertEquals("b.txt", File(home, "plain/b.txt").readText())
        assertEquals("secret y.txt", File(home, "seven/y.txt").readText())
        // The output folders lead the home list, highlighted.
        highlightedInHome(activity, "plain")
        highlightedInHome(activity, "seven")

        val secret = make(File(home, "secret.zip"), "right", ArchiverType.Zip)
        select(secret)
        vm.unArchiveSelectedFiles(false, home, null)
        var asked: PasswordDialog? = null
        for (password in listOf("wrong", "right")) {
            // The wrong password brings a new dialog.
            val ask = waitFor("password dialog") {
                (fm.findFragmentByTag("PasswordDialog") as PasswordDialog?)?.takeIf { it !== asked && it.isResumed }
            }
            assertEquals(View.INVISIBLE, ask.binding.skipButton.visibility) // one archive: no skip
            ask.binding.editText.setText(password)
            click(ask.binding.confirmButton)
            asked = ask
        }
        dialog<DialogFragment>("ResultDialog")
        assertEquals("secret x.txt", File(home, "secret/x.txt").readText())
        assertEquals("secret y.txt", File(home, "secret/y.txt").readText())
        // The archives and the first output stay.
        assertTrue(plain.exists() && secret.exists() && File(home, "plain/a.txt").exists())
    }

    @Test
    fun batchSkipsAnEncryptedArchiveAndListsTheFailedOnes() {
        val locked1 = make(File(home, "locked1.zip"), "right", ArchiverType.Zip)
        val broken = File(home, "broken.zip").apply { writeText("not an archive") }
        val locked2 = make(File(home, "locked2.zip"), "right", ArchiverType.Zip)
        select(locked1, broken, locked2, type = FileType.Zip)
        // The home screen's "Extract here" extracts in preview mode.
        val main = find<MainFragment>(activity)
        waitFor("Extract here") { composeNodes(main.binding.composeView).withText(activity.getString(R.string.extractHere)) }.tap()
        val first = dialog<PasswordDialog>("PasswordDialog")
        waitFor("first archive's name") { first.binding.fileName.text.toString().takeIf { it == "locked1.zip" } }
        assertEquals(View.VISIBLE, first.binding.skipButton.visibility)
        click(first.binding.skipButton)

        // The broken one fails on its own; the next password is asked for locked2.
        val second = waitFor("second password dialog") {
            (fm.findFragmentByTag("PasswordDialog") as PasswordDialog?)?.takeIf { it !== first && it.isResumed }
        }
        waitFor("second archive's name") { second.binding.fileName.text.toString().takeIf { it == "locked2.zip" } }
        second.binding.editText.setText("right")
        click(second.binding.confirmButton)

        // The sheet lists the skipped and the broken archive instead of the success message.
        val sheet = dialog<ComposeBottomSheet>("ComposeBottomSheet")
        waitFor("failed files listed") {
            composeNodes(sheet.requireView()).takeIf { it.withText("locked1.zip") != null && it.withText("broken.zip") != null }
        }
        // In preview mode the sheet's continue button is off.
        val next = composeNodes(sheet.requireView()).withText(activity.getString(R.string._continue))!!
        assertTrue(SemanticsProperties.Disabled in next.config)
        assertNull(fm.findFragmentByTag("ResultDialog"))
        assertNull(fm.findFragmentByTag("UnArchiveProgressDialog"))
        assertEquals("secret x.txt", File(home, "locked2/x.txt").readText())
        assertFalse(File(home, "locked1").exists() || File(home, "broken").exists())
    }

    @Test
    fun extractionShowsItsProgressAndCancelRemovesThePartialOutput() {
        val small = zip(File(home, "small.zip"), listOf("a.txt", "b.txt"))
        // Many entries keep the second archive busy long enough to cancel it.
        val many = zip(File(home, "many.zip"), (1..20000).map { "f$it.txt" })
        select(small, many)
        vm.unArchiveSelectedFiles(false, home, null)
        val progress = dialog<UnArchiveProgressDialog>("UnArchiveProgressDialog")
        // The timer's ticks during the second archive show "2/2".
        val cancel = waitFor("2/2") {
            composeNodes(progress.requireView()).takeIf { it.withText("2/2") != null }?.withText(activity.getString(R.string.cancel))
        }
        waitFor("partial output") { File(home, "many").list()?.takeIf { it.isNotEmpty() } }
        cancel.tap()

        // The cancel path: the dialog closes with the failure toast, the partial folder is removed
        // and the finished archive's output stays.
        val failed = activity.getString(R.string.import_failed)
        waitFor("failure toast") { ShadowToast.getTextOfLatestToast()?.takeIf { it == failed } }
        waitFor("progress dialog closed") { Unit.takeIf { fm.findFragmentByTag("UnArchiveProgressDialog") == null } }
        assertNull(fm.findFragmentByTag("ResultDialog"))
        waitFor("partial output removed") { Unit.takeIf { !File(home, "many").exists() } }
        assertEquals("a.txt", File(home, "small/a.txt").readText())
        assertTrue(many.exists())
    }

    @Test
    fun cancelRemovesThePartialArchive() {
        val big = listOf("big1.bin", "big2.bin").map { name ->
            File(home, name).apply { writeBytes(Random(name.hashCode()).nextBytes(8 shl 20)) }
        }
        select(*big.toTypedArray())
        vm.showZipConfigDialog()
        val sheet = dialog<FentaNiaFragment>("FentaNiaFragment")
        val name = waitFor("default name") { sheet.binding.editText.text?.toString()?.takeIf { it.isNotEmpty() } }
        click(sheet.binding.modeGrid.getChildAt(1)) // 7z
        click(sheet.binding.confirmButton)
        val loading = dialog<DialogFragment>("loading")
        val archive = waitFor("archive being written") { File(home, "$name.7z").takeIf { it.exists() } }
        click(loading.requireView().findViewById(R.id.cancelButton))

        // The failure path runs: the loading dialog gives way to the result, and no archive is left.
        dialog<DialogFragment>("ResultDialog")
        assertNull(fm.findFragmentByTag("loading"))
        assertFalse(archive.exists())
        assertTrue(big.all { it.exists() })
    }

    @Test
    fun usesPastTheFreeLimitGetTheRestrictDialog() {
        val zip = File(home, "plain.zip")
        ZipOutputStream(zip.outputStream()).use { it.putNextEntry(ZipEntry("a.txt")); it.closeEntry() }
        // The free limits are 2 zips and 3 unzips.
        runBlocking {
            repeat(3) { vm.appPreference.increaseZipTimes(); vm.appPreference.increaseUnzipTimes() }
        }
        waitFor("counts") { Unit.takeIf { vm.appPreference.totalZipTimesFlow.value + vm.appPreference.totalUnzipTimesFlow.value == 6L } }
        select(zip)

        vm.showZipConfigDialog()
        dialog<RestrictDialogFragment>("RestrictDialogFragment").dismiss()
        assertNull(fm.findFragmentByTag("FentaNiaFragment"))

        vm.unArchiveSelectedFiles(false, home, null)
        dialog<RestrictDialogFragment>("RestrictDialogFragment")
        assertFalse(File(home, "plain").exists() || File(home, "a.txt").exists())
    }
}
