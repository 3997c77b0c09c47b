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
import com.britefen.zip.startBackend
import com.britefen.zip.waitFor
import org.junit.Assert.assertEquals
import org.junit.Before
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
 * refusal shows the code's explanation), and the Android/data document tree that app folders need,
 * asked for by the app-folder timeline (a grant is kept and lifts the limit).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE) // with the other Compose-rule tests, apart from the screens earlier tests leave
class StoragePermissionTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun backend() = startBackend()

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
    }

    @Test
    fun appFolderTimelineAsksForTheAndroidDataTreeAndKeepsTheGrant() {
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
    }
}
