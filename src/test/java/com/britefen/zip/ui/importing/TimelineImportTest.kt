package com.britefen.zip.ui.importing

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.britefen.zip.R
import com.britefen.zip.data.model.FileCategory
import com.britefen.zip.data.preferenceStore.AppPreference
import com.britefen.zip.click
import com.britefen.zip.freshInstall
import com.britefen.zip.startBackend
import com.britefen.zip.ui.MainActivity
import com.britefen.zip.ui.fileBrowser.timeline.TimeLineViewPagerFragment
import com.britefen.zip.ui.fileBrowser.timeline.TimelineFragment
import com.britefen.zip.waitFor
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The category timeline (list, select, import into the home list, highlighted) and the zip and unzip options from a
 * picker, gated by the free-use limits), driven from the import picker's archive category.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1000dp") // tall enough for every row and the option sheet
@GraphicsMode(GraphicsMode.Mode.NATIVE) // with the other Compose-rule tests, apart from the screens earlier tests leave
class TimelineImportTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var activity: MainActivity
    private lateinit var timeline: TimeLineViewPagerFragment

    /** Each test starts as a new install: the app's DataStore (the use counters) is one per process. */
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
    fun archiveTimelineListsSharedFilesAndImportCopiesThem() {
        val source = sharedFile("Download/e.zip", "archive bytes")
        openArchiveTimelineAndSelect("e.zip")
        click(timeline.binding.selectContainer.textView1)
        val home = runBlocking { activity.viewModel.getImportDirectory() }
        waitFor("imported copy") { File(home, "e.zip").takeIf { it.length() > 0 } } // exists, empty, while the copy runs
        assertEquals("archive bytes", File(home, "e.zip").readText())
        assertEquals(true, source.exists())
        dialog(activity, "ResultDialog")
        // Back on the main screen, the home list shows the copy highlighted.
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor("main screen") { shown(activity) as? com.britefen.zip.ui.main.MainFragment }
        highlightedInHome(activity, "e.zip") { compose.onAllNodes(hasText("e.zip")).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun zipAndUnzipOptionsOpenTheirNextStep() {
        sharedFile("Download/e.zip")
        openArchiveTimelineAndSelect("e.zip")
        // Zip: "import, then zip" opens the zip dialog on the import folder.
        clickWhenEnabled(timeline.binding.selectContainer.zipButton)
        choose(R.string.import_file_after_zip, activity.getString(R.string.zip_selected, 1))
        dialog(activity, "FentaNiaFragment")
        activity.supportFragmentManager.findFragmentByTag("FentaNiaFragment")!!.let { (it as androidx.fragment.app.DialogFragment).dismissNow() }
        // Unzip: "to another folder" opens the folder picker first.
        clickWhenEnabled(timeline.binding.selectContainer.unzipButton)
        choose(R.string.unzip_to_other_dir_without_import, activity.getString(R.string.unzip_selected, 1))
        dialog(activity, "DirectorySelectDialog")
    }

    @Test
    fun usedUpFreeZipsShowTheLimitDialogInsteadOfTheZipDialog() {
        sharedFile("Download/e.zip")
        // Uses the free zips up (a fresh install's limit and reward zips).
        openArchiveTimelineAndSelect("e.zip") { preference ->
            val left = runBlocking { preference.remoteUseLimitFlow.first() + preference.rewardUseLimitWhenZipFlow.first() - preference.totalZipTimesFlow.first() }
            runBlocking { repeat(left.toInt()) { preference.increaseZipTimes() } }
        }
        clickWhenEnabled(timeline.binding.selectContainer.zipButton)
        choose(R.string.import_file_after_zip, activity.getString(R.string.zip_selected, 1))
        dialog(activity, "RestrictDialogFragment")
        assertNull(activity.supportFragmentManager.findFragmentByTag("FentaNiaFragment"))
    }

    @Test
    fun documentTabsListOnlyTheirSubType() {
        sharedFile("Documents/d.pdf"); sharedFile("Documents/w.docx")
        activity = startMain()
        val picker = openImportPicker(activity)
        waitForText(picker.requireView().findViewById(R.id.documentCount), "(2)")
        click(picker.requireView().findViewById(R.id.documentCategory))
        timeline = waitFor("timeline") { shown(activity) as? TimeLineViewPagerFragment }
        fun page(index: Int) = waitFor("page $index") {
            timeline.childFragmentManager.fragments.filterIsInstance<TimelineFragment>()
                .firstOrNull { it.arguments?.getInt("SUB_CATEGORY_INDEX_KEY") == index && it.isResumed }
        }
        // The tabs are the document sub-types; the PDF tab lists the PDF only, the Word tab the Word file only.
        for ((index, shows, hides) in listOf(Triple(5, "d.pdf", "w.docx"), Triple(1, "w.docx", "d.pdf"))) {
            click(waitFor("tab $index") { findText(timeline.binding.indicator, activity.getString(FileCategory.Document.iconResIds[index])) })
            val list = page(index).binding.recyclerView
            waitFor(shows) { findText(list, shows) }
            assertNull(findText(list, hides))
        }
    }

    @Test
    fun pullToRefreshRescansSharedStorage() {
        sharedFile("Download/e.zip")
        val page = openArchiveTimeline()
        waitFor("e.zip") { findText(page.binding.recyclerView, "e.zip") }
        sharedFile("Download/f.zip")
        // The pull gesture ends in the layout's refresh listener, the one the page set.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(page.binding.refreshLayout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitFor("rescanned f.zip") { findText(page.binding.recyclerView, "f.zip") }
    }

    /** Main screen ([first] setting the preferences up) -> import picker -> archive category -> tap the row showing [name]. */
    private fun openArchiveTimelineAndSelect(name: String, first: (AppPreference) -> Unit = {}) {
        clickRow(openArchiveTimeline(first).binding.recyclerView, name)
        waitFor("selection") { activity.viewModel.getSelectedFileCount().takeIf { it == 1 } }
    }

    /** Main screen -> import picker -> archive category; gives the timeline's page. */
    private fun openArchiveTimeline(first: (AppPreference) -> Unit = {}): TimelineFragment {
        activity = startMain()
        first(activity.viewModel.appPreference)
        val picker = openImportPicker(activity)
        waitForText(picker.requireView().findViewById(R.id.zipCount), "(1)")
        click(picker.requireView().findViewById(R.id.zipCategory))
        timeline = waitFor("timeline") { shown(activity) as? TimeLineViewPagerFragment }
        return waitFor("timeline page") { timeline.childFragmentManager.fragments.filterIsInstance<TimelineFragment>().firstOrNull()?.takeIf { it.view != null } }
    }

    /**
     * The selection enables the buttons through a collector of its count: tapped once that has run, and
     * once the page's Compose frames have run as a device runs them. The rule's clock runs frames only
     * when a test asks it to; the option sheet's first composition ends its closing effect (a hidden
     * sheet clears the list) in a frame, and left pending it would close the sheet the tap opens.
     */
    private fun clickWhenEnabled(button: android.view.View) {
        waitFor("button enabled") { button.takeIf { it.isEnabled } }
        compose.waitForIdle()
        click(button)
    }

    /** In the option sheet: picks the option titled [option], then the action button [action]. */
    private fun choose(option: Int, action: String) {
        waitFrames("option sheet") { compose.onAllNodes(hasText(activity.getString(option))).fetchSemanticsNodes().firstOrNull() }
        compose.onNodeWithText(activity.getString(option)).performClick()
        compose.onNodeWithText(action).performClick()
    }
}
