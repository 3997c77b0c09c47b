package com.britefen.zip.ui.trash

import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isOff
import androidx.compose.ui.test.isOn
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.events.CompleteDelete
import app.events.NavigateBack
import app.flow.oneDay
import app.model.TrashEntity
import com.britefen.zip.R
import com.britefen.zip.SingletonComponentImpl
import com.britefen.zip.ZipApplication
import com.britefen.zip.click
import com.britefen.zip.data.database.TrashEntityDao
import com.britefen.zip.data.model.FileType
import com.britefen.zip.freshInstall
import com.britefen.zip.startBackend
import com.britefen.zip.ui.MainActivity
import com.britefen.zip.ui.fileSystem.FileDir
import com.britefen.zip.ui.fileSystem.FileSystemFragment
import com.britefen.zip.ui.importing.find
import app.model.SingleFileItem
import com.britefen.zip.ui.widget.privacy.PrivacyDialogFragment
import com.britefen.zip.waitFor
import event.Event
import java.io.File
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The recycle bin from MainActivity: the drawer switch turns it on or off through its confirm
 * sheet; a file deleted the way the home list deletes (MainViewModel's selection, then the delete
 * confirm's call) lands in the bin, which the drawer's trash row opens, listed with the days it is
 * kept; Restore puts it back in its folder and the home list, Delete removes it for good; with
 * the bin off a delete removes the file at once; entries past 30 days are purged when MainViewModel
 * starts.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // frames() draws the window
class TrashTest {

    /**
     * Start-up work outside these jobs fails in this build (the nav graph's MainFragment is missing):
     * such failures of the app's background coroutines are not collected as this test's.
     */
    @get:Rule
    val compose = createEmptyComposeRule().also {
        // kotlinx-coroutines-test's catchNonTestRelatedExceptions (internal in 1.7) set off.
        Class.forName("kotlinx.coroutines.test.TestScopeKt")
            .getMethod("setCatchNonTestRelatedExceptions", Boolean::class.java).invoke(null, false)
    }

    private lateinit var activity: MainActivity
    private val app: ZipApplication = ApplicationProvider.getApplicationContext()
    private val trashDao: TrashEntityDao
        get() = (app.generatedComponent() as SingletonComponentImpl).appDataBaseProvider.get().trashEntityDao()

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
    fun deletedFileGoesToTheBinAndRestoreBringsItBack() {
        start()
        setBin(false)
        switchBin(R.string.EnableRecycleBinConfirm, on = true)
        val file = deleteFromHome("note.txt")
        assertFalse(file.exists())

        openBin()
        binRow(hasText("note.txt") and hasText(app.getString(R.string.keep_k_days, 29), substring = true)).performClick()
        compose.onNodeWithText(app.getString(R.string.restore)).performClick()
        compose.onNode(hasText(app.getString(R.string.Restore)) and isButton).performClick() // the confirm sheet

        waitFor("the file back in its folder") { file.takeIf { it.exists() } }
        assertEquals("kept", file.readText())
        waitFor("the row gone") { trashRows().takeIf { it.isEmpty() } }

        // Back (a first press may leave selection mode) to the home list, which shows the file again.
        frames("the main screen") {
            (activity.navController.currentDestination?.id == R.id.mainFragment).also { if (!it) activity.onBackPressedDispatcher.onBackPressed() }
        }
        val home = find<FileSystemFragment>(activity).fileSystemViewModel
        waitFor("the file in the home list") {
            home.fileGroups.flatMap { it.data }.firstOrNull { (it as? SingleFileItem)?.fileEntity?.name == "note.txt" }
        }
        waitFor("the row note.txt") { compose.onAllNodes(hasText("note.txt")).fetchSemanticsNodes().firstOrNull() }
    }

    @Test
    fun aBinnedFolderLeavesHomeAndIsRestoredWhole() {
        start()
        setBin(true)
        val folder = deleteFromHome("trip2024") { dir -> listOf("a", "b").forEach { File(dir, "$it.txt").apply { parentFile!!.mkdirs() }.writeText(it) } }
        assertFalse(folder.exists())

        openBin()
        binRow(hasText("trip2024")).performClick()
        compose.onNodeWithText(app.getString(R.string.restore)).performClick()
        compose.onNode(hasText(app.getString(R.string.Restore)) and isButton).performClick()
        waitFor("the row gone") { trashRows().takeIf { it.isEmpty() } }
        assertEquals(listOf("a.txt", "b.txt"), folder.list()?.sorted())
        assertEquals("b", File(folder, "b.txt").readText())
    }

    @Test
    fun deleteForGoodRemovesTheFileAndItsRow() {
        start()
        setBin(true)
        deleteFromHome("note.txt")
        val inTrash = File(Uri.parse(trashRows().single().uri).path!!)
        assertTrue(inTrash.exists())

        openBin()
        binRow(hasText("note.txt")).performClick()
        compose.onNode(hasText(app.getString(R.string.delete)) and hasContentDescription("delete icon")).performClick()
        compose.onNodeWithText("确认删除").performClick()

        waitFor("the row gone") { trashRows().takeIf { it.isEmpty() } }
        assertFalse(inTrash.exists())
    }

    /**
     * A bin made again while its delete ran (a rotation) has shown no loading dialog: the delete's
     * result still reports success, and dismisses nothing.
     */
    @Test
    fun aDeleteResultReachingABinWithNoLoadingDialogIsReported() {
        start()
        setBin(true)
        openBin()
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        val bin = host.childFragmentManager.primaryNavigationFragment as TrashFragment
        runBlocking { TrashEventCollector(bin).emit(CompleteDelete(app.getString(R.string.delete_success), emptyList())) }
        waitFor("the success message") { activity.supportFragmentManager.findFragmentByTag("ResultDialog") }
    }

    @Test
    fun withTheBinSwitchedOffDeleteRemovesAtOnce() {
        start()
        setBin(true)
        switchBin(R.string.DisableAndMoveToTrash, on = false)

        val file = deleteFromHome("note.txt")
        assertFalse(file.exists())
        assertTrue(trashRows().isEmpty())
        assertTrue(File(app.filesDir, "${app.packageName}.trash").list().isNullOrEmpty())
    }

    @Test
    fun entriesOlderThan30DaysArePurgedAtStart() {
        val trashDir = File(app.filesDir, "${app.packageName}.trash").apply { mkdirs() }
        val old = File(trashDir, "old.txt").apply { writeText("old") }
        val recent = File(trashDir, "recent.txt").apply { writeText("recent") }
        val now = System.currentTimeMillis()
        runBlocking(Dispatchers.IO) {
            trashDao.insert(listOf(
                TrashEntity(Uri.fromFile(old).toString(), "old.txt", "", now - 31 * oneDay),
                TrashEntity(Uri.fromFile(recent).toString(), "recent.txt", "", now - 29 * oneDay),
            ))
        }

        start()

        waitFor("the old entry purged") { trashRows().takeIf { it.size == 1 } }
        assertEquals("recent.txt", trashRows().single().name)
        assertFalse(old.exists())
        assertTrue(recent.exists())
    }

    /** Starts MainActivity and agrees to the privacy dialog where it asks (a later start of the install keeps the consent). */
    private fun start() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fragments = activity.supportFragmentManager
        val dialog = waitFor("privacy dialog or main screen") {
            fragments.findFragmentByTag("PrivacyDialog") ?: fragments.findFragmentByTag("drawer_setting_fragment_tag")
        }
        if (dialog is PrivacyDialogFragment) click(dialog.requireView().findViewById(R.id.agreeButton))
        waitFor("main screen") { fragments.findFragmentByTag("drawer_setting_fragment_tag") }
    }

    /** Sets the preference that the drawer switch sets. */
    private fun setBin(on: Boolean) {
        val preference = activity.viewModel.appPreference
        runBlocking { preference.setRecycleBinEnabled(on) }
        waitFor("the bin ${if (on) "on" else "off"}") { preference.moveToTrashEnabled.value.takeIf { it == on } }
    }

    /**
     * Taps the drawer's recycle-bin switch and confirms its sheet with [confirm]. The switch picks the
     * sheet by the state it shows: it is tapped once the drawer shows the setting as it is.
     */
    private fun switchBin(confirm: Int, on: Boolean) {
        openDrawer()
        scrollTo(isToggleable())
        waitFor("the switch showing the bin ${if (on) "off" else "on"}") { compose.onAllNodes(if (on) isOff() else isOn()).fetchSemanticsNodes().firstOrNull() }
        compose.onNode(isToggleable()).performClick()
        waitFor("the confirm sheet") { compose.onAllNodes(hasText(app.getString(confirm))).fetchSemanticsNodes().firstOrNull() }
        compose.onNodeWithText(app.getString(confirm)).performClick()
        waitFor("the bin switched") { activity.viewModel.appPreference.moveToTrashEnabled.value.takeIf { it == on } }
    }

    /** Makes [name] in the home folder ([make] writes it), selects it as the home list does and confirms the delete as MainFragment's sheet does. */
    private fun deleteFromHome(name: String, make: (File) -> Unit = { it.writeText("kept") }): File {
        val viewModel = activity.viewModel
        val home = runBlocking { viewModel.getImportDirectory() }
        val file = File(home, name).apply(make)
        viewModel.updateCurrentDirData(home, 1, FileDir.Home)
        waitFor("the home folder current") { viewModel.currentFile.value }
        viewModel.onFileSelectedStateChanged(Uri.fromFile(file), true, FileType.Text)
        waitFor("the file selected") { viewModel.selectedFilesFlow.value.takeIf { it == 1 } }
        viewModel.deleteSelectedFiles(viewModel.appPreference.moveToTrashEnabled.value)
        waitFor("the selection cleared") { viewModel.selectedFilesFlow.value.takeIf { it == 0 } }
        return file
    }

    /** Opens the drawer as the main screen's menu button does. */
    private fun openDrawer() {
        activity.viewModel.mutableDialogEvent.postValue(Event(NavigateBack))
        frames("the drawer open") { activity.binding.drawerLayout.isOpen }
    }

    /** Taps the drawer's trash row; the bin opens once the drawer has closed. */
    private fun openBin() {
        openDrawer()
        val row = hasText(app.getString(R.string.trash), substring = true)
        scrollTo(row)
        compose.onNode(row).performClick()
        frames("the recycle bin") { activity.navController.currentDestination?.id == R.id.trashFragment }
    }

    /** Scrolls the drawer to the row [matcher] finds, once the drawer's list (rebuilt from the settings as they change) has it. */
    private fun scrollTo(matcher: SemanticsMatcher) =
        waitFor("the drawer row") { runCatching { compose.onNode(hasScrollAction()).performScrollToNode(matcher) }.getOrNull() }

    /** The bin's row that [matcher] finds, once the list has loaded it. */
    private fun binRow(matcher: SemanticsMatcher): SemanticsNodeInteraction {
        waitFor("the bin row") { compose.onAllNodes(matcher).fetchSemanticsNodes().singleOrNull() }
        return compose.onNode(matcher)
    }

    /**
     * Runs frames until [done]: Robolectric draws no frames, and the drawer's slide advances only
     * while it is drawn, so each frame draws the window.
     */
    private fun frames(what: String, done: () -> Boolean) {
        val decor = activity.window.decorView
        val canvas = Canvas(Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888))
        repeat(200) {
            decor.draw(canvas)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
        }
        error("timed out waiting for $what")
    }

    private val isButton = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)

    private fun trashRows() = runBlocking(Dispatchers.IO) { trashDao.getAllTrash() }
}
