package com.britefen.zip.ui.importing

import android.widget.TextView
import com.britefen.zip.R
import com.britefen.zip.click
import com.britefen.zip.data.FileDataSource
import com.britefen.zip.data.model.AppCategory
import com.britefen.zip.freshInstall
import com.britefen.zip.startBackend
import com.britefen.zip.ui.fileBrowser.timeline.TimeLineViewPagerFragment
import com.britefen.zip.ui.fileBrowser.timeline.TimeLineViewPagerFragmentArgs
import com.britefen.zip.ui.fileBrowser.timeline.TimelineFragment
import com.britefen.zip.ui.main.MainFragment
import com.britefen.zip.waitFor
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The main screen's import button opens the import-method picker, whose counts come from a
 * scan of shared storage, shown on its first opening; each app source opens the timeline of its own
 * app folders.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the main screen's exit transition draws vector icons
class ImportPickerTest {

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
    fun pickerCountsFilesInSharedStorage() {
        sharedFile("DCIM/a.jpg"); sharedFile("DCIM/b.png"); sharedFile("Music/c.mp3")
        sharedFile("Documents/d.pdf"); sharedFile("Download/e.zip")
        // The Download entry's own folder: under Robolectric, outside the storage root that sharedFile fills.
        File(FileDataSource.downloadDirectory, "f.txt").apply { parentFile!!.mkdirs(); writeText("f") }
        val activity = startMain()
        val picker = openImportPicker(activity)
        fun count(id: Int, want: String) = waitForText(picker.requireView().findViewById<TextView>(id), want)
        // Opening the picker scans shared storage; the scan's end updates every count of this opening.
        count(R.id.documentCount, "(1)"); count(R.id.zipCount, "(1)")
        count(R.id.pictureCount, "(2)"); count(R.id.selectedCount, "(1)")
        count(R.id.downloadCount, "(1)") // what the Download entry lists, not every scanned file
    }

    @Test
    fun everyAppSourceOpensItsOwnAppFolderTimeline() {
        val activity = startMain()
        // Entry -> (type, title, list held back for the Android/data grant: only apps with a folder there).
        val routes = mapOf(
            R.id.wechatCategory to listOf(AppCategory.Wechat, activity.getString(R.string.app_wechat), true),
            R.id.qqCategory to listOf(AppCategory.QQ, activity.getString(R.string.app_qq), true),
            R.id.qqBrowserCategory to listOf(AppCategory.QQBrowser, activity.getString(R.string.app_qq_browser), false),
            R.id.ximalayaCategory to listOf(AppCategory.Ximalaya, activity.getString(R.string.app_ximalaya), true),
            R.id.baiduDiskCategory to listOf(AppCategory.BaiduDisk, activity.getString(R.string.app_baidu_disk), false),
        )
        for ((entry, want) in routes) {
            click(openImportPicker(activity).requireView().findViewById(entry))
            val timeline = waitFor("timeline") { shown(activity) as? TimeLineViewPagerFragment }
            val page = waitFor("page") { timeline.childFragmentManager.fragments.filterIsInstance<TimelineFragment>().firstOrNull { it.isResumed } }
            val title = waitFor("title") { timeline.binding.titleView.text.toString().takeIf { it.isNotEmpty() } }
            assertEquals(want, listOf(TimeLineViewPagerFragmentArgs.fromBundle(timeline.requireArguments()).importType, title, page.timeLineViewModel.scanning.value))
            activity.onBackPressedDispatcher.onBackPressed()
            waitFor("main screen") { shown(activity) as? MainFragment }
        }
    }
}
