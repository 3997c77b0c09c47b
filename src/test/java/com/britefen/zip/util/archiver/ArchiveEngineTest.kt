/*
 * Compresses two files with the 7-Zip-JBinding archiver and extracts them again with the
 * unarchiver, then checks the extracted files by content and name. Every test first loads the
 * native library and writes the two source files into a fresh temporary folder. The archive helper
 * always packs those same two files, and the unArchive helper returns the folder that extraction
 * actually produced. Wrong passwords, non-archives and cancellation are reported as exceptions,
 * and tests that expect them catch them. Each exception carries the partial output folder the
 * caller is expected to delete.
 */
package com.britefen.zip.util.archiver

import android.app.Application
import android.net.Uri
import com.britefen.zip.data.model.ArchiveConfig
import com.britefen.zip.data.model.ArchiverType
import com.britefen.zip.util.archiver.archive.CancelArchiveException
import com.britefen.zip.util.archiver.archive.SevenZipJBindingArchiver
import com.britefen.zip.util.archiver.unArchive.sevenZipJBinding.CancelUnArchiveException
import com.britefen.zip.util.archiver.unArchive.sevenZipJBinding.PasswordRequiredException
import com.britefen.zip.util.archiver.unArchive.sevenZipJBinding.UnArchivedFailedException
import java.io.File
import java.nio.charset.Charset
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.random.Random
import kotlinx.coroutines.runBlocking
import net.sf.sevenzipjbinding.SevenZip
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The archive engine as the jobs use it: ArchiveManager/SevenZipJBindingArchiver to compress,
 * UnArchiveManager/SevenZipJBindingUnArchiver to extract, with 7-Zip-JBinding's native library.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // the engine alone, without the app's start
class ArchiveEngineTest {

    /**
     * Gives each test a new root folder that is removed afterwards, so output names such as
     * docs(1) depend only on that test's own extractions.
     */
    @get:Rule
    val tmp = TemporaryFolder()

    /**
     * The two inputs that every archive call packs; the second has a non-ASCII name, so the
     * extraction checks also cover name encoding.
     */
    private lateinit var a: File
    private lateinit var b: File

    @Before
    fun setUp() {
        // Loaded before each test; the assertion stops a test at once if the native library failed
        // to load, before it can fail in a less clear way.
        SevenZip.initSevenZipFromPlatformJAR()
        assertTrue(SevenZip.isInitializedSuccessfully())
        a = tmp.newFile("a.txt").apply { writeText("first file") }
        b = tmp.newFile("中文.txt").apply { writeText("second file") }
    }

    /**
     * Builds the config from the name and parent folder of dest and returns the archiver's Result,
     * so callers check isSuccess or exceptionOrNull rather than catching.
     */
    private fun archive(type: ArchiverType, password: String, dest: File) =
        runBlocking {
            val config = ArchiveConfig(dest.name, Uri.fromFile(dest.parentFile), password, type)
            ArchiveManager.archive(config, null).archive(listOf(a, b), dest, "")
        }

    /**
     * Returns the folder the extraction produced, which may differ from outDir; failures are
     * thrown as exceptions rather than returned.
     */
    private fun unArchive(zipFile: File, outDir: File, password: String?, onProgress: ((Float) -> Unit)? = null) =
        runBlocking { UnArchiveManager.unArchive(zipFile, outDir, password, null, onProgress) }

    @Test
    fun compressThenExtractGivesTheSameFiles() {
        // Each format writes its own file, named by the type's extension, for example out.zip then
        // out.7z, and extracts it into its own new folder.
        for (type in listOf(ArchiverType.Zip, ArchiverType.SevenZ)) {
            val dest = File(tmp.root, "out.${type.extension}")
            assertTrue(archive(type, "", dest).isSuccess)

            val output = unArchive(dest, File(tmp.newFolder(), "out"), null)

            assertEquals("first file", File(output, "a.txt").readText())
            assertEquals("second file", File(output, "中文.txt").readText())
        }
    }

    @Test
    fun encryptedArchiveAsksForThePasswordUntilItIsRight() {
        val dest = File(tmp.root, "secret.zip")
        assertTrue(archive(ArchiverType.Zip, "right", dest).isSuccess)
        val outDir = File(tmp.newFolder(), "secret")

        // A missing password and a wrong one both end in PasswordRequiredException, and each time
        // the partial output is removed before the next try.
        for (password in listOf(null, "wrong")) {
            try {
                unArchive(dest, outDir, password)
                fail("password $password was accepted")
            } catch (e: PasswordRequiredException) {
                // The view model removes the partial output, then asks for the password again.
                assertEquals(outDir, e.tempFile)
                e.tempFile?.deleteRecursively()
            }
        }
        val output = unArchive(dest, outDir, "right")
        assertEquals("first file", File(output, "a.txt").readText())
    }

    @Test
    fun zipWithGbkNamesIsExtractedUnderTheDetectedEncoding() {
        // Names stored in GBK without the UTF-8 flag, as Windows tools write them.
        val zip = File(tmp.root, "gbk.zip")
        ZipOutputStream(zip.outputStream(), Charset.forName("GBK")).use { out ->
            for (name in listOf("中文文件名.txt", "压缩包测试.txt")) {
                out.putNextEntry(ZipEntry(name))
                out.write(name.toByteArray())
                out.closeEntry()
            }
        }

        val output = unArchive(zip, File(tmp.newFolder(), "gbk"), null)

        // The names must come back exactly as written, which only happens if the names were
        // decoded as GBK.
        assertEquals(setOf("中文文件名.txt", "压缩包测试.txt"), output.list()!!.toSet())
    }

    @Test
    fun archiveWithOneTopFolderIsExtractedAsThatFolderBesideTheOutput() {
        val zip = File(tmp.root, "docs.zip")
        ZipOutputStream(zip.outputStream()).use { out ->
            out.putNextEntry(ZipEntry("docs/"))
            for (name in listOf("docs/a.txt", "docs/sub/b.txt")) {
                out.putNextEntry(ZipEntry(name))
                out.write(name.toByteArray())
                out.closeEntry()
            }
        }
        val parent = tmp.newFolder()

        // The requested folder is docs-archive, but an archive with a single top folder is
        // extracted as that folder, placed in the same parent.
        val output = unArchive(zip, File(parent, "docs-archive"), null)

        assertEquals(File(parent, "docs"), output)
        assertEquals("docs/a.txt", File(output, "a.txt").readText())
        assertEquals("docs/sub/b.txt", File(output, "sub/b.txt").readText())
        // A second extraction takes the next free name.
        assertEquals(File(parent, "docs(1)"), unArchive(zip, File(parent, "docs-archive"), null))
    }

    /**
     * A plain text file is passed as the archive; the expected exception is the whole check.
     */
    @Test(expected = UnArchivedFailedException::class)
    fun fileThatIsNoArchiveFailsAsAFailedEntity() {
        unArchive(a, File(tmp.newFolder(), "a"), null)
    }

    @Test
    fun cancelRemovesPartialOutput() {
        // 4 shl 20 is 4,194,304 bytes per file; seeded generators give the same bytes on every
        // run.
        a.writeBytes(Random(1).nextBytes(4 shl 20))
        b.writeBytes(Random(2).nextBytes(4 shl 20))
        // Compress: cancel at the first progress; the archive file is removed.
        val dest = File(tmp.root, "big.7z")
        // Declared lateinit because the listener refers to it; it is assigned before archive() is
        // called, so onProgress never reads it unset.
        lateinit var archiver: SevenZipJBindingArchiver
        val listener = object : ArchiveManager.EventListener {
            override fun onStart() {}
            override fun onProgress(progress: Float) = archiver.cancel()
            override fun onComplete(file: File, exception: String?) {}
        }
        val result = runBlocking {
            archiver = ArchiveManager.archive(
                ArchiveConfig(dest.name, Uri.fromFile(tmp.root), "", ArchiverType.SevenZ), listener
            )
            archiver.archive(listOf(a, b), dest, "")
        }
        assertTrue(result.exceptionOrNull() is CancelArchiveException)
        assertFalse(dest.exists())

        // Extract: cancel at the first progress; the exception names the partial output to delete.
        val zip = File(tmp.root, "big.zip")
        assertTrue(archive(ArchiverType.Zip, "", zip).isSuccess)
        val outDir = File(tmp.newFolder(), "big")
        try {
            // Each progress call sets the cancel flag on the running unarchiver's current item;
            // the safe calls do nothing when no extraction is running.
            unArchive(zip, outDir, null) { UnArchiveManager.currentUnArchiver?.currentItem?.isCanceled = true }
            fail("not canceled")
        } catch (e: CancelUnArchiveException) {
            assertEquals(outDir, e.tempFile)
        }
    }
}
