package com.britefen.zip.ui.importing

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import com.britefen.zip.R
import com.britefen.zip.click
import com.britefen.zip.startBackend
import com.britefen.zip.ui.fileBrowser.externalStorage.FileBrowserFragment
import com.britefen.zip.ui.main.MainFragment
import com.britefen.zip.waitFor
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The picker's "storage" opens the phone-storage browser; the user walks into a folder,
 * selects a file and imports it; back walks up, then leaves the browser for the home list, which
 * shows the copy highlighted.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1000dp") // tall enough for every row and the option sheet
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the home screen draws vector icons when the browser is left; apart from the screens earlier tests leave
class StorageBrowserImportTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var activity: com.britefen.zip.ui.MainActivity

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() = startBackend()
    }

    @Test
    fun browseSelectAndImportThenBackWalksUpAndLeaves() {
        sharedFile("Download/notes.txt", "notes")
        activity = startMain()
        click(openImportPicker(activity).requireView().findViewById(R.id.storageBtn))
        val browser = find<FileBrowserFragment>(activity).requireView()
        tap("Download")
        waitFrames("row notes.txt") { compose.onAllNodes(hasText("notes.txt")).fetchSemanticsNodes().firstOrNull() }
        val checkBox: SemanticsMatcher = hasContentDescription("select image") or hasContentDescription("check icon")
        compose.onNode(checkBox and hasParent(hasText("notes.txt"))).performClick()
        waitFor("selection") { activity.viewModel.getSelectedFileCount().takeIf { it == 1 } }
        click(browser.findViewById(R.id.bottomToolTitle))
        val home = runBlocking { activity.viewModel.getImportDirectory() }
        waitFor("imported copy") { File(home, "notes.txt").takeIf { it.exists() } }

        activity.onBackPressedDispatcher.onBackPressed()
        waitFrames("storage root") { compose.onAllNodes(hasText("Download")).fetchSemanticsNodes().firstOrNull() }
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor("main screen") { shown(activity) as? MainFragment }
        highlightedInHome(activity, "notes.txt") { compose.onAllNodes(hasText("notes.txt")).fetchSemanticsNodes().isNotEmpty() }
    }

    private fun tap(text: String) {
        waitFrames(text) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().firstOrNull() }
        compose.onAllNodes(hasText(text))[0].performClick()
    }
}
