package com.britefen.zip.ui.importing

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import android.view.View
import com.britefen.zip.R
import com.britefen.zip.click
import com.britefen.zip.freshInstall
import com.britefen.zip.startBackend
import com.britefen.zip.ui.fileBrowser.timeline.TimeLineViewPagerFragment
import com.britefen.zip.ui.fileBrowser.timeline.TimelineFragment
import com.britefen.zip.waitFor
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The storage access that importing needs: all-files access, asked for by the import picker (a
 * refusal shows the code's explanation, a grant hides the picker's hint), and the Android/data
 * document tree that app folders need, asked for by the app-folder timeline (a grant is kept and lifts
 * the limit; WeChat's timeline then lists its folder's files and its saved media, and imports them).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE) // with the other Compose-rule tests, apart from the screens earlier tests leave
class StoragePermissionTest {

    @get:Rule
    val compose = createEmptyComposeRule()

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
    fun refusedAllFilesAccessShowsTheExplanation() {
        val activity = startMain(allFilesAccess = false)
        val picker = openImportPicker(activity).requireView()
        assertEquals(View.VISIBLE, picker.findViewById<View>(R.id.permissionDescription).visibility)
        click(picker.findViewById(R.id.grantPermissionButton))
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", request.intent.action)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        val explanation = activity.getString(R.string.request_permission_storage)
        waitFor("explanation") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { findText(it, explanation) } }
        // Granted on a second try, the picker hides its hint.
        setAllFilesAccess(true)
        click(picker.findViewById(R.id.grantPermissionButton))
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        waitFor("hint hidden") { picker.findViewById<View>(R.id.permissionDescription).takeIf { it.visibility == View.GONE } }
    }

    @Test
    fun appFolderTimelineAsksForTheAndroidDataTreeKeepsTheGrantThenListsAndImports() {
        sharedFile("Download/WeiXin/w.txt", "wechat file")
        sharedFile("Android/data/com.tencent.mm/MicroMsg/Download/m.txt", "tree file")
        MediaStoreRows.images(sharedFile("Pictures/WeiXin/wx.jpg"))
        AndroidDataDocuments.serve()
        val activity = startMain()
        click(openImportPicker(activity).requireView().findViewById(R.id.wechatCategory))
        waitFrames("grant button") { compose.onAllNodes(hasText("去授权")).fetchSemanticsNodes().firstOrNull() }
        compose.onAllNodes(hasText("去授权"))[0].performClick()
        val request = waitFor("tree request") { shadowOf(activity).nextStartedActivityForResult }
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, request.intent.action)
        val tree = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata")
        val grant = Intent().setData(tree).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, grant)
        waitFor("grant kept") { activity.contentResolver.persistedUriPermissions.firstOrNull { it.uri == tree && it.isReadPermission } }
        waitFor("limit lifted") { activity.viewModel.dialogVisible.value.takeIf { !it } }
        // The "all" page lists the app's folders (the one in the tree too) and WeChat's saved media; files import into the home folder.
        val list = find<TimelineFragment>(activity).binding.recyclerView
        waitFor("wx.jpg") { findText(list, "wx.jpg") }
        clickRow(list, "w.txt"); clickRow(list, "m.txt")
        waitFor("selection") { activity.viewModel.getSelectedFileCount().takeIf { it == 2 } }
        click(find<TimeLineViewPagerFragment>(activity).binding.selectContainer.textView1)
        val home = runBlocking { activity.viewModel.getImportDirectory() }
        // Each copy is read once it is written whole (it exists, empty, while the copy runs).
        assertEquals("wechat file", waitFor("imported copy") { File(home, "w.txt").takeIf { it.length() > 0 } }.readText())
        assertEquals("tree file", waitFor("imported tree copy") { File(home, "m.txt").takeIf { it.length() > 0 } }.readText())
    }
}
