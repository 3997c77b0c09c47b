package com.britefen.zip.ui

import android.view.ViewGroup
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.state.ToggleableState
import app.events.ErrorKindState
import com.britefen.zip.R
import com.britefen.zip.composeNodes
import com.britefen.zip.startBackend
import com.britefen.zip.startMainScreen
import com.britefen.zip.tap
import com.britefen.zip.waitFor
import com.britefen.zip.withText
import com.britefen.zip.ui.widget.dialog.ComposeBottomSheet
import com.britefen.zip.ui.fileSystem.FileSystemFragment
import com.britefen.zip.ui.main.MainFragment
import androidx.navigation.fragment.NavHostFragment
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer
import ui.dialog.MigrateUiModel

/**
 * The private-storage setting sheet that MainActivity shows for PrivateStorageSizeChangeFailed: its
 * switch shows the stored choice; changing it asks to confirm, then the home folder's files move
 * between the public folder (Android/data/.../files/home) and the private one (files/home), and back,
 * under the migrate sheet (progress, then the finished state whose OK closes it); after the restart
 * that the confirmation asks for, the home list shows them in their new folder.
 */
@RunWith(RobolectricTestRunner::class)
class PrivateStorageSettingTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() = startBackend()
    }

    @Test
    fun switchMovesFilesBetweenPublicAndPrivateHome() {
        var activity = startMainScreen()
        val privateHome = File(activity.filesDir, "home")
        val publicHome = File(activity.getExternalFilesDir(null), "home")
        waitFor("public storage chosen at the first start") {
            runBlocking { activity.viewModel.appPreference.saveInPrivateStorageFlow.first() }.takeIf { !it }
        }
        val names = listOf("a.txt", "b.txt")
        names.forEach { File(publicHome.apply { mkdirs() }, it).writeText(it) }

        // The migrate sheets' loading icons spin for ever: their frames wait for the looper's clock.
        ShadowChoreographer.setPaused(true)
        // Every state the migrate sheet is given, with the migrate sheet shown at that moment.
        val states = mutableListOf<Pair<MigrateUiModel, ComposeBottomSheet?>>()
        val first = activity
        val observer = Snapshot.registerGlobalWriteObserver { if (it === first.migrateUiModelState) states += first.migrateUiModelState.value to first.composeBottomSheet }
        switchTo(activity, ToggleableState.Off)
        waitFor("files moved to the private home") {
            names.takeIf { n -> n.all { File(privateHome, it).exists() && !File(publicHome, it).exists() } }
        }
        names.forEach { assertEquals(it, File(privateHome, it).readText()) }
        val finished = activity.getString(R.string.enable_private_storage_migration_finish_title)
        val ok = waitFor("finished migrate sheet") { sheetNode(activity) { n -> n.withText(finished)?.let { n.withText(activity.getString(R.string.ok)) } } }
        observer.dispose()
        // The progress sheet runs from 0 to 1 with its button off, then gives way to the finished sheet.
        val running = states.filter { !it.first.buttonEnable }
        assertEquals(listOf(0f, 1f), listOf(running.first().first.progress, running.last().first.progress))
        assertTrue(running.drop(1).all { it.second != null && it.second !== activity.composeBottomSheet } && states.last().first.buttonEnable)
        ok.tap()
        waitFor("migrate sheet closed") { true.takeIf { activity.composeBottomSheet == null && sheetNode(activity) { it.withText(finished) } == null } }
        activity = restart(activity)
        waitFor("home list shows the private home's files") { names.takeIf { n -> n.all { homeList(activity).withText(it) != null } } }

        switchTo(activity, ToggleableState.On)
        waitFor("files moved back to the public home") {
            names.takeIf { n -> n.all { File(publicHome, it).exists() && !File(privateHome, it).exists() } }
        }
        activity = restart(activity)
        waitFor("home list shows the public home's files") { names.takeIf { n -> n.all { homeList(activity).withText(it) != null } } }
    }

    /** Opens the sheet, waits for its switch to show [shown], flips it, confirms and closes the sheet. */
    private fun switchTo(activity: MainActivity, shown: ToggleableState) {
        activity.viewModel.dispatchAction(ErrorKindState.PrivateStorageSizeChangeFailed)
        // The switch shows the stored choice once its flow has been collected.
        waitFor("setting sheet with the switch $shown") {
            sheetNode(activity) { nodes -> nodes.firstOrNull { it.config.getOrElseNullable(SemanticsProperties.ToggleableState) { null } == shown } }
        }.tap()
        val confirm = activity.getString(R.string.restart_manually)
        waitFor("confirmation") { sheetNode(activity) { it.withText(confirm) } }.tap()
        activity.supportFragmentManager.fragments.filterIsInstance<ComposeBottomSheet>().forEach { it.dismissNow() }
    }

    /** The confirmation asks the user to restart the app; the new start's home list reads the chosen folder. */
    private fun restart(activity: MainActivity): MainActivity {
        activity.finish()
        return startMainScreen()
    }

    /** The rows of the home list (FileSystemFragment in the main screen's child nav host). */
    private fun homeList(activity: MainActivity): List<SemanticsNode> {
        val main = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
            .childFragmentManager.primaryNavigationFragment as MainFragment? ?: return emptyList()
        val list = (main.childFragmentManager.findFragmentByTag(activity.getString(R.string.main_child)) as NavHostFragment?)
            ?.childFragmentManager?.fragments?.firstOrNull { it is FileSystemFragment }?.view ?: return emptyList()
        return composeNodes(list)
    }

    private fun sheetNode(activity: MainActivity, find: (List<SemanticsNode>) -> SemanticsNode?) =
        activity.supportFragmentManager.fragments.filterIsInstance<ComposeBottomSheet>()
            .firstNotNullOfOrNull { sheet -> (sheet.view as ViewGroup?)?.takeIf { it.childCount > 0 }?.let { find(composeNodes(it)) } }
}
