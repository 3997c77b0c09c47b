package com.britefen.zip.ui

import android.net.Uri
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.britefen.zip.R
import com.britefen.zip.click
import com.britefen.zip.freshInstall
import com.britefen.zip.data.model.ArchiveConfig
import com.britefen.zip.data.model.ArchiverType
import com.britefen.zip.data.model.FileType
import com.britefen.zip.startBackend
import com.britefen.zip.ui.fileSystem.FileDir
import com.britefen.zip.ui.widget.password.PasswordDialog
import com.britefen.zip.ui.widget.privacy.PrivacyDialogFragment
import com.britefen.zip.ui.widget.restrict.RestrictDialogFragment
import com.britefen.zip.ui.widget.zip.FentaNiaFragment
import com.britefen.zip.util.archiver.ArchiveManager
import com.britefen.zip.waitFor
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.RandomAccessFile
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.random.Random
import kotlinx.coroutines.runBlocking
import net.sf.sevenzipjbinding.SevenZip
import net.sf.sevenzipjbinding.impl.RandomAccessFileInStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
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
        startBackend()
        freshInstall()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val privacy = waitFor("privacy dialog") { fm.findFragmentByTag("PrivacyDialog") as PrivacyDialogFragment? }
        click(privacy.requireView().findViewById(R.id.agreeButton))
        waitFor("main screen") { fm.findFragmentByTag("drawer_setting_fragment_tag") }
        home = runBlocking { vm.getImportDirectory() }.apply { mkdirs() }
    }

    /** The home list: the folder on screen, then a tick on each file. */
    private fun select(vararg files: File) = runBlocking {
        vm.clearSelectedFiles()
        vm.updateCurrentDirData(home, files.size, FileDir.Home).join()
        files.forEach { vm.onFileSelectedStateChanged(Uri.fromFile(it), true, FileType.Text).join() }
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

    @Test
    fun compressTwoFilesToZipAnd7z() {
        val a = File(home, "a.txt").apply { writeText("first file") }
        val b = File(home, "b.txt").apply { writeText("second file") }
        for (mode in listOf("zip", "7z")) {
            select(a, b) // a finished archive ends the selection
            vm.showZipConfigDialog() // the Compress item of the home screen
            val sheet = dialog<FentaNiaFragment>("FentaNiaFragment")
            // Two files: the name is the date.
            val name = waitFor("default name") { sheet.binding.d.text?.toString()?.takeIf { it.isNotEmpty() } }
            assertTrue(name, name.matches(Regex("\\d{4}(_\\d{2}){5}")))
            // A free user can't set a password.
            click(sheet.binding.h)
            assertEquals(activity.getString(R.string.only_support_pro_password), ShadowToast.getTextOfLatestToast())
            assertFalse(sheet.binding.h.isSelected)

            val label = (0 until sheet.binding.e.childCount).map { sheet.binding.e.getChildAt(it) }
                .first { (it as TextView).text == mode }
            click(label)
            click(sheet.binding.c)

            dialog<DialogFragment>("ResultDialog").dismiss()
            assertEquals(mapOf("a.txt" to "first file", "b.txt" to "second file"), readBack(File(home, "$name.$mode")))
        }
    }

    @Test
    fun extractZipAnd7zThenEncryptedZipAsksForThePasswordAgainWhenWrong() {
        val plain = File(home, "plain.zip")
        ZipOutputStream(plain.outputStream()).use { out ->
            listOf("a.txt", "b.txt").forEach { out.putNextEntry(ZipEntry(it)); out.write(it.toByteArray()); out.closeEntry() }
        }
        val source = File(activity.cacheDir, "source").apply { mkdirs() }
        val files = listOf("x.txt", "y.txt").map { File(source, it).apply { writeText("secret $it") } }
        fun make(archive: File, password: String, type: ArchiverType) = runBlocking {
            ArchiveManager.archive(ArchiveConfig(archive.name, Uri.fromFile(home), password, type), null)
                .archive(files, archive, "")
        }
        val seven = File(home, "seven.7z").also { make(it, "", ArchiverType.SevenZ) }
        select(plain, seven)
        vm.unArchiveSelectedFiles(false, home, null)
        dialog<DialogFragment>("ResultDialog").dismiss()
        assertEquals("a.txt", File(home, "plain/a.txt").readText())
        assertEquals("b.txt", File(home, "plain/b.txt").readText())
        assertEquals("secret y.txt", File(home, "seven/y.txt").readText())

        val secret = File(home, "secret.zip").also { make(it, "right", ArchiverType.Zip) }
        select(secret)
        vm.unArchiveSelectedFiles(false, home, null)
        var asked: PasswordDialog? = null
        for (password in listOf("wrong", "right")) {
            // The wrong password brings a new dialog.
            val ask = waitFor("password dialog") {
                (fm.findFragmentByTag("PasswordDialog") as PasswordDialog?)?.takeIf { it !== asked && it.isResumed }
            }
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
    fun cancelRemovesThePartialArchive() {
        val big = listOf("big1.bin", "big2.bin").map { name ->
            File(home, name).apply { writeBytes(Random(name.hashCode()).nextBytes(8 shl 20)) }
        }
        select(*big.toTypedArray())
        vm.showZipConfigDialog()
        val sheet = dialog<FentaNiaFragment>("FentaNiaFragment")
        val name = waitFor("default name") { sheet.binding.d.text?.toString()?.takeIf { it.isNotEmpty() } }
        click(sheet.binding.e.getChildAt(1)) // 7z
        click(sheet.binding.c)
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
