package com.britefen.zip.ui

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
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The private-storage setting sheet that MainActivity shows for PrivateStorageSizeChangeFailed: its
 * switch shows the stored choice; changing it asks to confirm, then the home folder's files move
 * between the public folder (Android/data/.../files/home) and the private one (files/home), and back.
 */
@RunWith(RobolectricTestRunner::class)
class PrivateStorageSettingTest {

    @Before
    fun backend() = startBackend()

    @Test
    fun switchMovesFilesBetweenPublicAndPrivateHome() {
        val activity = startMainScreen()
        val privateHome = File(activity.filesDir, "home")
        val publicHome = File(activity.getExternalFilesDir(null), "home")
        waitFor("public storage chosen at the first start") {
            runBlocking { activity.viewModel.appPreference.saveInPrivateStorageFlow.first() }.takeIf { !it }
        }
        val names = listOf("a.txt", "b.txt")
        names.forEach { File(publicHome.apply { mkdirs() }, it).writeText(it) }

        switchTo(activity, ToggleableState.Off)
        waitFor("files moved to the private home") {
            names.takeIf { n -> n.all { File(privateHome, it).exists() && !File(publicHome, it).exists() } }
        }
        names.forEach { assertEquals(it, File(privateHome, it).readText()) }

        switchTo(activity, ToggleableState.On)
        waitFor("files moved back to the public home") {
            names.takeIf { n -> n.all { File(publicHome, it).exists() && !File(privateHome, it).exists() } }
        }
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

    private fun sheetNode(activity: MainActivity, find: (List<SemanticsNode>) -> SemanticsNode?) =
        activity.supportFragmentManager.fragments.filterIsInstance<ComposeBottomSheet>()
            .firstNotNullOfOrNull { sheet -> sheet.view?.let { find(composeNodes(it)) } }
}
