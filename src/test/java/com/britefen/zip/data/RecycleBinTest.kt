/*
 * Each test gets a fresh in-memory Room database and builds both data sources on its trash DAO, so
 * a row written by deleteFiles is the same one that TrashDataSourceImpl lists, restores or purges.
 * The preference is a proxy that throws on any call, so a delete that read a setting would fail
 * the test. Files are written under the data source's default folder and then checked both on disk
 * and in the trash table.
 */
package com.britefen.zip.data

import android.app.Application
import android.net.Uri
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.flow.oneDay
import app.model.TrashEntity
import com.britefen.zip.data.database.AppDataBase
import com.britefen.zip.data.preferenceStore.AppPreference
import com.britefen.zip.util.AppStrings
import com.britefen.zip.util.io.FileContractImpl
import dagger.Lazy
import java.io.File
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Delete from the home folder through FileDataSourceImpl, and the bin through TrashDataSourceImpl,
 * on the Room tables as the component builds them: to the bin when it is on, for good when it is
 * off; restore; entries past 30 days purged.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // the data layer alone, without the app's start
class RecycleBinTest {

    private val context: Application = ApplicationProvider.getApplicationContext()
    private lateinit var db: AppDataBase
    private lateinit var dataSource: FileDataSourceImpl
    private lateinit var trash: TrashDataSourceImpl

    @Before
    fun setUp() {
        // The database is new for each test, so no rows carry over between tests; main-thread
        // queries are allowed because the asserts call the DAO directly on the test thread.
        db = Room.inMemoryDatabaseBuilder(context, AppDataBase::class.java).allowMainThreadQueries().build()
        // Deleting reads no preference: any call fails the test.
        val preference = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppPreference::class.java)) { _, m, _ ->
            throw AssertionError("preference read: ${m.name}")
        } as AppPreference
        dataSource = FileDataSourceImpl(
            context, Lazy { db.fileEntityDao() }, Lazy { db.trashEntityDao() },
            preference, AppStrings(context), FileContractImpl(context)
        )
        // It shares the trash DAO with the file data source, so the bin sees entries that
        // deleteFiles added.
        trash = TrashDataSourceImpl(context, Lazy { db.trashEntityDao() })
    }

    /**
     * Closing the in-memory database discards its tables.
     */
    @After
    fun tearDown() = db.close()

    @Test
    fun deleteWithRecycleBinMovesFileToTrash() = runBlocking {
        val file = File(dataSource.getDefaultDir(), "note.txt").apply { writeText("kept") }

        dataSource.deleteFiles(listOf(file), true)

        assertFalse(file.exists())
        val row = db.trashEntityDao().getAllTrash().single()
        assertEquals("note.txt", row.name)
        // The row keeps the file's original location as a file URI, next to the URI of the copy in
        // the bin.
        assertEquals(Uri.fromFile(file).toString(), row.sourceUri)
        val inTrash = File(Uri.parse(row.uri).path!!)
        // The bin is a folder named after the package with ".trash" appended; the purge test
        // builds the same folder by hand under filesDir.
        assertEquals("${context.packageName}.trash", inTrash.parentFile!!.name)
        assertEquals("kept", inTrash.readText())
    }

    @Test
    fun deleteWithoutRecycleBinRemovesAtOnce() = runBlocking {
        val dir = File(dataSource.getDefaultDir(), "folder").apply { mkdirs() }
        File(dir, "inner.txt").writeText("gone")

        // With the bin off, the folder and its contents are removed with no trash row, even though
        // the folder is not empty.
        dataSource.deleteFiles(listOf(dir), false)

        assertFalse(dir.exists())
        assertTrue(db.trashEntityDao().getAllTrash().isEmpty())
    }

    @Test
    fun restorePutsFileBackInItsFolder() = runBlocking {
        val dir = File(dataSource.getDefaultDir(), "docs").apply { mkdirs() }
        val file = File(dir, "a.txt").apply { writeText("back") }
        dataSource.deleteFiles(listOf(file), true)
        // getTrashState is a flow; first() takes the list as it stands now.
        val item = trash.getTrashState().first().single()
        assertEquals("a.txt", item.entity.name)

        // Restore is given the copy inside the bin, not the original path.
        trash.restore(listOf(File(Uri.parse(item.entity.uri).path!!)))

        assertEquals("back", file.readText())
        assertTrue(db.trashEntityDao().getAllTrash().isEmpty())
        // After a restore, the row is gone from the table and from the flow's next value.
        assertTrue(trash.getTrashState().first().isEmpty())
    }

    @Test
    fun entriesOlderThan30DaysArePurged() = runBlocking {
        val trashDir = File(context.filesDir, "${context.packageName}.trash").apply { mkdirs() }
        val old = File(trashDir, "old.txt").apply { writeText("old") }
        val recent = File(trashDir, "recent.txt").apply { writeText("recent") }
        val now = System.currentTimeMillis()
        // The ages of 31 and 29 days fall on either side of the 30-day limit, so only the first
        // entry is expired.
        db.trashEntityDao().insert(listOf(
            TrashEntity(Uri.fromFile(old).toString(), "old.txt", "", now - 31 * oneDay),
            TrashEntity(Uri.fromFile(recent).toString(), "recent.txt", "", now - 29 * oneDay),
        ))

        trash.clearExpiredFiles()

        assertFalse(old.exists())
        assertTrue(recent.exists())
        // The purge removes both the expired file and its row, and leaves the recent entry intact.
        assertEquals(listOf("recent.txt"), db.trashEntityDao().getAllTrash().map { it.name })
    }
}
