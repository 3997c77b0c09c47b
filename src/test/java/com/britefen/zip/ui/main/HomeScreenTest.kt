package com.britefen.zip.ui.main

import android.content.Intent
import android.app.Activity
import android.content.ContentUris
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.os.Environment
import android.provider.MediaStore
import androidx.compose.ui.test.hasAnySibling
import app.model.SingleFileItem
import com.britefen.user.ui.login.LoginDialogFragment
import com.britefen.zip.ui.fileSystem.FileSystemFragment
import com.britefen.zip.ui.importing.openImportPicker
import com.britefen.zip.ui.importing.setAllFilesAccess
import com.britefen.zip.ui.importing.sharedFile
import com.britefen.zip.ui.widget.zip.FentaNiaFragment
import java.io.ByteArrayOutputStream
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.performTouchInput
import android.widget.TextView
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.robolectric.shadows.ShadowChoreographer
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.britefen.zip.R
import com.britefen.zip.click
import com.britefen.zip.freshInstall
import com.britefen.zip.remoteConfig
import com.britefen.zip.data.FileSortType
import com.britefen.zip.startBackend
import com.britefen.zip.ui.MainActivity
import com.britefen.zip.ui.widget.dialog.MyBottomSheetDialog
import com.britefen.zip.ui.widget.privacy.PrivacyDialogFragment
import com.britefen.zip.ui.widget.rename.RenameDialogFragment
import com.britefen.zip.ui.widget.selectDirectory.DirectorySelectDialogFragment
import com.britefen.zip.ui.widget.selectDirectory.DirectorySelectViewModel
import com.britefen.zip.waitFor
import java.io.File
import kotlinx.coroutines.flow.first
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The home screen (MainFragment with FileSystemFragment in its child nav host) on real files in the
 * app's private home folder: browse, search, sort, filter, multi-select, the long-press menu and the bottom edit bar's
 * jobs, each checked in the list or on disk; the banners and the trash guide as their settings
 * decide, the highlight of new items, and the scan of shared storage once access is granted.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1000dp") // tall enough for the list to show every row
class HomeScreenTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var activity: MainActivity
    private lateinit var main: MainFragment
    private lateinit var home: File

    /** Each test starts as a new install (the app's DataStore is one per process), with no campaign set. */
    @Before
    fun backend() {
        startBackend()
        freshInstall()
        remoteConfig(emptyMap())
        // FileProvider keeps its roots per authority for the whole process; each test has its own files dir.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    companion object {
        /** The backend's address is set before the first test's application starts, which may build Retrofit at once. */
        @BeforeClass
        @JvmStatic
        fun backendFirst() = startBackend()
    }

    @Test
    fun browseOpensAFolderAndBackGoesUp() {
        openHome()
        assertTrue(shows("report.txt") && shows("docs"))
        compose.onNodeWithText("docs").performClick()
        waitRow("inner.txt")
        assertFalse(shows("notes.txt"))
        activity.onBackPressedDispatcher.onBackPressed()
        waitRow("notes.txt")
        assertFalse(shows("inner.txt"))
        assertFalse(activity.isFinishing)
    }

    @Test
    fun searchSortAndFilterNarrowOrReorderTheList() {
        openHome()
        // Search: touching the box enters search mode, typing filters by name.
        main.binding.editText.dispatchTouchEvent(touchDown())
        waitFor("search mode") { main.mainViewModel.fileSortFilterRepository.inSearchModeFlow.value.takeIf { it } }
        main.binding.editText.setText("REP")
        waitFor("search result") { (!shows("notes.txt")).takeIf { it } }
        assertTrue(shows("report.txt"))
        main.binding.editText.setText("")
        waitRow("notes.txt")

        // Sort by name, then the same item again flips the direction; the two files follow.
        click(main.binding.sortButton)
        tap("Name")
        val sort = { main.mainFragmentViewModel.fileSortFilterRepository.sortModelFlow.value!! }
        waitFor("sorted by name") { (sort().selectedSortType == FileSortType.FileName && above("notes.txt", "report.txt") == sort().isAscending).takeIf { it } }
        val ascending = sort().isAscending
        tap("Name")
        waitFor("direction flipped") { (sort().isAscending != ascending && above("notes.txt", "report.txt") == sort().isAscending).takeIf { it } }

        // Filter by type: only folders.
        click(main.binding.filterButton)
        tap("文件夹")
        waitFor("folders only") { (!shows("notes.txt") && !shows("report.txt")).takeIf { it } }
        assertTrue(shows("docs"))
    }

    @Test
    fun multiSelectSelectsAllAndBackClearsTheSelectionFirst() {
        openHome()
        check("notes.txt")
        waitFor("one selected") { activity.viewModel.selectedFilesFlow.value.takeIf { it == 1 } }
        click(main.binding.selectAll)
        waitFor("all selected") { activity.viewModel.selectedFilesFlow.value.takeIf { it == 3 } }
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor("selection cleared") { activity.viewModel.selectedFilesFlow.value.takeIf { it == 0 } }
        assertFalse(activity.isFinishing)
        assertTrue(shows("notes.txt"))
    }

    @Test
    fun renamePreselectsTheNameAndRefusesEmptyOrExistingNames() {
        openHome()
        check("notes.txt")
        tap("Rename")
        val dialog = waitFor("rename dialog") {
            (main.childFragmentManager.findFragmentByTag("renameDialog") as RenameDialogFragment?)
                ?.takeIf { it.view?.findViewById<android.widget.EditText>(R.id.editText)?.text?.isNotEmpty() == true }
        }
        val edit = dialog.requireView().findViewById<android.widget.EditText>(R.id.editText)
        val confirm = dialog.requireView().findViewById<android.view.View>(R.id.confirmButton)
        assertEquals("notes.txt", edit.text.toString())
        assertEquals("notes".length, edit.selectionEnd)

        edit.setText("  ")
        assertFalse("blank name", confirm.isEnabled)
        edit.setText("report.txt")
        click(confirm)
        waitFor("existing name refused") { ShadowToast.getTextOfLatestToast() }
        assertTrue(File(home, "notes.txt").exists())
        assertEquals("report", File(home, "report.txt").readText())
        assertTrue("dialog stays open", dialog.isAdded)

        edit.setText("memo.txt")
        click(confirm)
        waitFor("renamed on disk") { File(home, "memo.txt").takeIf { it.exists() } }
        assertFalse(File(home, "notes.txt").exists())
        waitFor("dialog closed") { (!dialog.isAdded).takeIf { it } }
        waitRow("memo.txt")
    }

    @Test
    fun newFolderTakesTheSelectionIntoIt() {
        openHome()
        check("notes.txt")
        tap("New folder")
        val dialog = waitFor("new folder dialog") { main.childFragmentManager.findFragmentByTag("renameDialog") as RenameDialogFragment? }
        val edit = dialog.requireView().findViewById<android.widget.EditText>(R.id.editText)
        edit.setText("box")
        click(dialog.requireView().findViewById(R.id.confirmButton))
        // A move copies, then removes the source: done once both have happened.
        waitFor("moved into the new folder") { true.takeIf { File(home, "box/notes.txt").exists() && !File(home, "notes.txt").exists() } }
        waitRow("box")
    }

    @Test
    fun deleteWithTheBinOnMovesTheFileToTheBin() {
        openHome()
        activity.viewModel.enableRecycleBin()
        waitFor("bin on") { activity.viewModel.appPreference.moveToTrashEnabled.value.takeIf { it } }
        check("notes.txt")
        tap("Delete")
        tap(activity.getString(R.string.MoveToTrash))
        waitFor("gone from home") { (!File(home, "notes.txt").exists()).takeIf { it } }
        waitFor("row gone from the list") { true.takeIf { !shows("notes.txt") } }
        val bin = File(activity.filesDir, "${activity.packageName}.trash")
        assertEquals("hello", File(bin, "notes.txt").readText())
    }

    @Test
    fun copyAndMoveToAFolderAndCopyOrMoveIntoItselfIsRefused() {
        openHome()
        check("notes.txt")
        tap("Copy")
        pickFolder("docs")
        // A job has ended once its toast shows: the files are in place and the selection is cleared.
        waitFor("copied") { ShadowToast.getTextOfLatestToast()?.takeIf { it == activity.getString(R.string.copy_files_success) } }
        assertTrue(File(home, "docs/notes.txt").exists() && File(home, "notes.txt").exists())

        check("report.txt")
        tap("Move to")
        pickFolder("docs")
        waitFor("moved") { ShadowToast.getTextOfLatestToast()?.takeIf { it == activity.getString(R.string.move_files_success) } }
        assertTrue(File(home, "docs/report.txt").exists() && !File(home, "report.txt").exists())
        waitFor("moved row gone from the list") { true.takeIf { !shows("report.txt") } }

        check("docs")
        tap("Move to")
        pickFolder("docs")
        val refused = activity.getString(R.string.no_copy_subdirectories_error)
        waitFor("move into itself refused") { ShadowToast.getTextOfLatestToast()?.takeIf { it == refused } }
        assertFalse(File(home, "docs/docs").exists())
        assertTrue(File(home, "docs/inner.txt").exists())

        // The refused move keeps the selection: a copy of it into itself is refused too, nothing nested.
        ShadowToast.reset()
        tap("Copy")
        pickFolder("docs")
        waitFor("copy into itself refused") { ShadowToast.getTextOfLatestToast()?.takeIf { it == refused } }
        assertFalse(File(home, "docs/docs").exists())
    }

    @Test
    fun moveToTakesAFolderWholeAndLeavesNothingBehind() {
        File(RuntimeEnvironment.getApplication().filesDir, "home/receipts").mkdirs()
        listOf("a", "b").forEach { File(RuntimeEnvironment.getApplication().filesDir, "home/receipts/$it.txt").writeText(it) }
        openHome()
        check("receipts")
        tap("Move to")
        pickFolder("docs")
        waitFor("moved whole, the original gone") { true.takeIf { File(home, "docs/receipts/b.txt").exists() && !File(home, "receipts").exists() } }
        assertEquals("a", File(home, "docs/receipts/a.txt").readText())
    }

    @Test
    fun shareOneFileSendsItThroughTheFileProvider() {
        openHome()
        check("notes.txt")
        tap("Share")
        val chooser = waitFor("chooser") { shadowOf(activity).nextStartedActivity }
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val sent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, sent.action)
        @Suppress("DEPRECATION")
        val uri = sent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.britefen.zip.fileprovider", uri.authority)
    }

    @Test
    fun tappingAFileOffersTheSystemChooserThroughTheFileProvider() {
        openHome()
        compose.onNodeWithText("notes.txt").performClick()
        val chooser = waitFor("chooser") { shadowOf(activity).nextStartedActivity }
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val view = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("com.britefen.zip.fileprovider", view.data!!.authority)
        assertEquals("text/plain", view.type)
    }

    @Test
    fun shareOfAFolderOrSeveralFilesOffersToCompressFirst() {
        openHome()
        check("docs")
        tap("Share")
        waitFor("folder offer") { node(activity.getString(R.string.share_dir_is_not_supported_yet)) }
        tap(activity.getString(R.string.Cancel))
        check("notes.txt")
        tap("Share")
        val offer = activity.getString(R.string.cannot_share_directory_please_compress_first)
        waitFor("compress offer") { node(offer) }
        assertNull("nothing is sent", shadowOf(activity).nextStartedActivity)
        // The sheet's confirm button (the edit bar has a Compress item too) opens the zip settings.
        compose.onNode(hasText(activity.getString(R.string.compress)) and hasClickAction() and hasAnySibling(hasText(offer))).performClick()
        waitFor("zip settings") { activity.supportFragmentManager.findFragmentByTag("FentaNiaFragment") as FentaNiaFragment? }
    }

    @Test
    fun saveImagesPutsThemInTheGalleryAndEndsTheSelection() {
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        File(RuntimeEnvironment.getApplication().filesDir, "home").mkdirs()
        File(RuntimeEnvironment.getApplication().filesDir, "home/photo.png").writeBytes(png)
        val resolver = shadowOf(RuntimeEnvironment.getApplication().contentResolver)
        val saved = ByteArrayOutputStream()
        // The new row's id follows the inserts before it: each likely id writes here.
        (1L..100L).forEach { resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, it), saved) }
        openHome()
        check("photo.png")
        tap(activity.getString(R.string.saveImage))
        val insert = waitFor("gallery row") { resolver.insertStatements.firstOrNull { it.contentValues.getAsString(MediaStore.MediaColumns.DISPLAY_NAME) == "photo.png" } }
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.uri)
        assertEquals(Environment.DIRECTORY_PICTURES, insert.contentValues.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        waitFor("selection ended") { activity.viewModel.selectedFilesFlow.value.takeIf { it == 0 } }
        assertArrayEquals(png, saved.toByteArray())
    }

    @Test
    fun continueMigratingBannerFinishesAnInterruptedMigration() {
        openHome()
        val old = File(activity.getExternalFilesDir(null), "home/old.txt").apply { parentFile!!.mkdirs(); writeText("old") }
        // An interrupted migration leaves the app's flag set (FileDataSourceImpl.migrateFiles).
        runBlocking { activity.viewModel.appPreference.setShowContinueMigrateFilesButton(true) }
        val banner = activity.getString(R.string.migrating)
        waitFor("banner") { node(banner) }
        compose.onNode(hasText(banner)).performClick()
        waitFor("migrated into the private home") { File(home, old.name).takeIf { it.exists() } }
        waitFor("banner gone") { true.takeIf { !shows(banner) } }
    }

    @Test
    fun remoteConfigShowsTheLoginAndCommentPrizeBannersClosingOneHidesItAndTheOtherOpensTheLogin() {
        remoteConfig(mapOf(
            "loginActivityConfig" to """{"enable":true,"delayTimeInMillis":0,"timeType":"month","type":"None","description":"Log in for a gift","buttonDescription":"One month free"}""",
            "commentPrizeConfig" to """{"enable":true,"delayTimeInMillis":0,"timeType":"forever"}"""
        ))
        openHome()
        val prize = activity.getString(R.string.get_limited_time_discount)
        waitFor("login banner") { node("Log in for a gift") }
        waitFor("comment prize banner") { node(prize) }
        compose.onAllNodes(hasContentDescription("close icon"))[0].performClick() // the comment-prize banner leads the list
        val ask = activity.getString(R.string.close_select_dialog)
        waitFor("close confirm") { node(ask) }
        compose.onNode(hasText(activity.getString(R.string.Delete)) and hasAnySibling(hasText(ask))).performClick() // its confirm button
        waitFor("comment prize banner closed") { true.takeIf { !shows(prize) } }
        assertTrue(runBlocking { activity.viewModel.appPreference.hasShowCommentPrizeBannerFlow.first() })
        compose.onNode(hasText("Log in for a gift")).performClick()
        waitFor("login dialog") { activity.supportFragmentManager.fragments.firstOrNull { it is LoginDialogFragment } }
    }

    @Test
    fun aNewFolderIsHighlightedAtTheTopAndTheListScrollsToIt() {
        File(RuntimeEnvironment.getApplication().filesDir, "home").mkdirs()
        (10..39).forEach { File(RuntimeEnvironment.getApplication().filesDir, "home/f$it.txt").writeText("$it") }
        openHome()
        check("notes.txt") // the oldest file: the list scrolls down to it
        val list = fileList()
        assertTrue(list.fileSystemViewModel.lazyListState.firstVisibleItemIndex > 0)
        tap("New folder")
        val dialog = waitFor("new folder dialog") { main.childFragmentManager.findFragmentByTag("renameDialog") as RenameDialogFragment? }
        dialog.requireView().findViewById<android.widget.EditText>(R.id.editText).setText("box")
        click(dialog.requireView().findViewById(R.id.confirmButton))
        waitFor("new folder on top") { (list.fileSystemViewModel.fileGroupsState.value.firstOrNull()?.data?.firstOrNull() as SingleFileItem?)?.takeIf { it.fileEntity.name == "box" } }
            .let { assertNotNull("highlighted", it.highlightBg) }
        // Compose's test clock runs the scroll animation as the rule waits for idle.
        waitFor("scrolled to the top") { compose.waitForIdle(); true.takeIf { list.fileSystemViewModel.lazyListState.firstVisibleItemIndex == 0 } }
    }

    @Test
    fun longPressOnAnArchiveOffersExtractHereAndShare() {
        ShadowChoreographer.setPaused(true) // the extraction dialog's spinner (see ArchiveJobTest)
        packZip()
        openHome()
        val menu = longPress("pack.zip")
        assertEquals(activity.getString(R.string.share), menu.findViewById<TextView>(R.id.buttonSecondary).text.toString())
        click(menu.findViewById(R.id.buttonPrimary))
        // Extracted into a folder named after the archive, in the folder on screen.
        waitFor("extracted") { File(home, "pack/a.txt").takeIf { it.exists() } }
        assertEquals("a", File(home, "pack/a.txt").readText())

        click(longPress("pack.zip").findViewById(R.id.buttonSecondary))
        val chooser = waitFor("chooser") { shadowOf(activity).nextStartedActivity }
        @Suppress("DEPRECATION")
        val sent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, sent.action)
        @Suppress("DEPRECATION")
        assertEquals("com.britefen.zip.fileprovider", sent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.authority)
    }

    @Test
    fun longPressExtractPastTheFreeLimitGetsTheRestrictDialog() {
        ShadowChoreographer.setPaused(true)
        packZip()
        openHome()
        val preference = activity.viewModel.appPreference
        runBlocking { repeat(3) { preference.increaseUnzipTimes() } } // the free limit is 3 unzips
        waitFor("unzips used up") { Unit.takeIf { preference.totalUnzipTimesFlow.value == 3L } }
        click(longPress("pack.zip").findViewById(R.id.buttonPrimary))
        waitFor("limit dialog") { activity.supportFragmentManager.findFragmentByTag("RestrictDialogFragment") }
        assertFalse(File(home, "pack").exists())
    }

    @Test
    fun extractHereInTheEditBarFillsAHighlightedFolderInTheList() {
        ShadowChoreographer.setPaused(true)
        packZip()
        openHome()
        check("pack.zip")
        tap(activity.getString(R.string.extractHere))
        waitFor("extracted") { File(home, "pack/a.txt").takeIf { it.exists() } }
        waitFor("new folder on top") { (fileList().fileSystemViewModel.fileGroupsState.value.firstOrNull()?.data?.firstOrNull() as SingleFileItem?)?.takeIf { it.fileEntity.name == "pack" } }
            .let { assertNotNull("highlighted", it.highlightBg) }
        waitRow("pack")
    }

    @Test
    fun grantingAllFilesAccessStartsTheScanThatFillsTheFileTable() {
        setAllFilesAccess(false)
        sharedFile("Download/scan-me.zip")
        openHome()
        val picker = openImportPicker(activity).requireView()
        click(picker.findViewById(R.id.grantPermissionButton))
        val request = waitFor("settings request") { shadowOf(activity).nextStartedActivityForResult }
        assertTrue("no scan before the grant", "scan-me.zip" !in fileTable())
        setAllFilesAccess(true)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null)
        waitFor("scanned into the file table") { true.takeIf { "scan-me.zip" in fileTable() } }
    }

    /** Puts pack.zip, holding a.txt and b.txt (two entries: the code extracts them into a folder), in the private home folder. */
    private fun packZip() {
        val dir = File(RuntimeEnvironment.getApplication().filesDir, "home").apply { mkdirs() }
        ZipOutputStream(File(dir, "pack.zip").outputStream()).use { zip ->
            listOf("a", "b").forEach { zip.putNextEntry(ZipEntry("$it.txt")); zip.write(it.toByteArray()) }
        }
    }

    /** Long-presses the row [name] and gives the content of the menu that opens. */
    private fun longPress(name: String): android.view.View {
        val before = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        waitRow(name)
        compose.onAllNodes(hasText(name))[0].performTouchInput { longClick() }
        return waitFor("menu") { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.takeIf { it !== before && it.isShowing } }.contentView
    }

    /** The names in the app's file table (Room's FileEntity, the tb_file of the issue). */
    private fun fileTable(): List<String> {
        val path = activity.getDatabasePath("zip_database")
        return SQLiteDatabase.openDatabase(path.path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery("SELECT name FROM FileEntity", null).use { c -> List(c.count) { c.moveToPosition(it); c.getString(0) } }
        }
    }

    /** The file list shown in the main screen's child nav host. */
    private fun fileList(): FileSystemFragment =
        (main.childFragmentManager.findFragmentByTag(activity.getString(R.string.main_child)) as NavHostFragment)
            .childFragmentManager.fragments.first { it is FileSystemFragment } as FileSystemFragment

    private fun node(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().firstOrNull()

    /**
     * Starts MainActivity, agrees, picks the private home folder through the app's own setting and
     * puts notes.txt, report.txt and docs/inner.txt in it.
     */
    private fun openHome() {
        home = File(RuntimeEnvironment.getApplication().filesDir, "home").apply { mkdirs() }
        File(home, "notes.txt").writeText("hello")
        File(home, "report.txt").writeText("report")
        File(home, "docs").mkdirs()
        File(home, "docs/inner.txt").writeText("inner")
        File(home, "notes.txt").setLastModified(System.currentTimeMillis() - 60_000)
        start()
        val preference = activity.viewModel.appPreference
        waitFor("first storage choice") { runBlocking { preference.hasSetPrivateStorageFlow.first() }.takeIf { it } }
        runBlocking { preference.setSaveInPrivateStorage(true) }
        // The main screen reads its home folder as it starts: start again on the private one.
        controller.pause().stop().destroy()
        start()
        waitRow("notes.txt")
        waitFor("main screen in the home folder") { activity.viewModel.currentFile.value?.takeIf { it == home } }
    }

    private lateinit var controller: ActivityController<MainActivity>

    private fun start() {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        // Consent is asked at the first start only.
        main = waitFor("main screen") {
            (activity.supportFragmentManager.findFragmentByTag("PrivacyDialog") as PrivacyDialogFragment?)?.view
                ?.let { click(it.findViewById(R.id.agreeButton)) }
            activity.supportFragmentManager.fragments.firstOrNull { it is NavHostFragment }
                ?.childFragmentManager?.primaryNavigationFragment as? MainFragment
        }
    }

    private fun shows(name: String) = compose.onAllNodes(hasText(name)).fetchSemanticsNodes().isNotEmpty()

    /** Waits for the row [name], scrolling the file list to it when the list is longer than the screen. */
    private fun waitRow(name: String) = waitFor("row $name") {
        runCatching { compose.onAllNodes(hasScrollAction() and hasAnyDescendant(checkBox))[0].performScrollToNode(hasText(name)) }
        shows(name).takeIf { it }
    }

    /** Taps the first node showing [text] once it is enabled (the edit bar enables Rename after the selection has reached it). */
    private fun tap(text: String) {
        waitFor(text) { compose.onAllNodes(hasText(text) and isEnabled()).fetchSemanticsNodes().firstOrNull() }
        compose.onAllNodes(hasText(text) and isEnabled())[0].performClick()
        compose.waitForIdle()
    }

    /** Taps the check box of the row named [name]. */
    private fun check(name: String) {
        waitRow(name)
        val before = activity.viewModel.getSelectedFileCount()
        compose.onNode(checkBox and hasParent(hasText(name))).performClick()
        compose.waitForIdle()
        // The bottom bar follows the view model's count: the tick has landed once that has grown.
        waitFor("$name selected") { true.takeIf { activity.viewModel.getSelectedFileCount() > before } }
    }

    private val checkBox: SemanticsMatcher = hasContentDescription("select image") or hasContentDescription("check icon")

    /** True when the row [first] is shown above the row [second]. */
    private fun above(first: String, second: String): Boolean {
        val top = { name: String -> compose.onAllNodes(hasText(name))[0].fetchSemanticsNode().boundsInRoot.top }
        return top(first) < top(second)
    }

    /** Chooses "home" in the destination sheet, opens [folder] in the picker and confirms it. */
    private fun pickFolder(folder: String) {
        val sheet = waitFor("destination sheet") { main.childFragmentManager.findFragmentByTag("MyBottomSheetDialog") as MyBottomSheetDialog? }
        waitFor("sheet view") { sheet.view }
        clickText(sheet.requireView(), activity.getString(R.string.select_directory_home))
        val picker = waitFor("directory picker") { activity.supportFragmentManager.findFragmentByTag("DirectorySelectDialog") as DirectorySelectDialogFragment? }
        waitFor("picker view") { picker.view }
        // The picker's list is the newest one showing the folder.
        waitFor("$folder in the picker") { compose.onAllNodes(hasText(folder)).fetchSemanticsNodes().size.takeIf { it > 1 } }
        val rows = compose.onAllNodes(hasText(folder))
        rows[rows.fetchSemanticsNodes().size - 1].performClick()
        // Confirm picks the folder that the picker's model holds; it follows the folder shown a moment later.
        val pickerModel = ViewModelProvider(picker)[DirectorySelectViewModel::class.java]
        waitFor("inside $folder") { pickerModel.currentDir?.takeIf { it.name == folder } }
        // The confirm button shows the picker's title (for one or several files) or the path of the
        // folder, as far as it was known when the sheet was drawn.
        val titles = listOf(R.string.open_directory_for_select_destination, R.string.open_directory_for_select_destination_for_multi_item)
            .map { hasText(activity.getString(it)) }
        val confirm = compose.onAllNodes(hasClickAction() and (titles[0] or titles[1] or hasText(home.path, substring = true) or hasText("")))
        confirm[confirm.fetchSemanticsNodes().size - 1].performClick()
        compose.waitForIdle()
    }

    private fun clickText(root: android.view.View, text: String) {
        val found = ArrayList<android.view.View>()
        root.findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT)
        click(found.first())
    }

    private fun touchDown() = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1f, 1f, 0)
}
