package com.britefen.zip

import androidx.lifecycle.ViewModelProvider
import app.common.PackageUtils
import app.datastore.ReviewPrefsKeys
import app.datastore.dataStore
import app.ui.model.LoginItem
import app.ui.model.SimpleHeader
import com.britefen.zip.ui.drawerSetting.DrawerSettingFragment
import com.britefen.zip.ui.drawerSetting.DrawerViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import com.britefen.user.datastore.User
import org.robolectric.annotation.Config
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Review mode: at start the app asks the backend which version is in store review (the stand-in
 * names none), so the drawer shows the login header (with the name of a logged-in user) and the
 * user is not pro; once the stored review version is the installed one, the drawer shows the review
 * header text instead of the login header, leaves out the star row, and the app counts as pro (no
 * limits, no exit ad).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp") // tall enough for the drawer's LazyColumn to compose every row
class ReviewModeTest {

    @Before
    fun setUp() = freshInstall()

    @Test
    fun reviewVersionOfTheInstalledAppSwitchesDrawerHeaderAndPro() {
        val activity = startMainScreen()
        // The review-version request that ZipApplication makes at start, made once more so that it
        // has ended here: the stand-in names no version, and that answer is stored.
        val app = activity.application as ZipApplication
        val request = CoroutineScope(Dispatchers.IO).async { app.reviewRepository.requestReview() }
        waitFor("review-version answer") { request.takeIf { it.isCompleted } }
        runBlocking { request.await() }
        assertEquals("", runBlocking { activity.dataStore.data.first()[ReviewPrefsKeys.appstoreReviewVersionKey] })
        val drawer = activity.supportFragmentManager.findFragmentByTag("drawer_setting_fragment_tag") as DrawerSettingFragment
        val items = ViewModelProvider(drawer)[DrawerViewModel::class.java].settingItems
        waitFor("login row") { items.value?.firstOrNull { it is LoginItem } }
        assertFalse(activity.viewModel.isProVersion())
        // Logged in through the app's own preference calls (a free user: no membership, no expiry line),
        // the login header shows the name; the star row leads the rows.
        val rows = { composeNodes(drawer.requireView()) }
        val starRow = activity.getString(R.string.main_filter2)
        runBlocking {
            app.userPreference.saveAccessToken("token-not-issued")
            app.userPreference.saveUser(User.newBuilder().setId(7).setWechatUserId("wx7").setNickName("Seven").build())
        }
        waitFor("name in the login header") { rows().withText("Seven") }
        assertTrue(rows().withText(starRow) != null)

        val store = app.reviewPreferenceStore()
        val version = PackageUtils.getVersionName(activity)!!
        var looks = 0
        waitFor("review header") {
            // Saved again should the start's own review request answer late and overwrite it.
            runBlocking {
                if (activity.dataStore.data.first()[ReviewPrefsKeys.appstoreReviewVersionKey] != version) store.saveReviewVersion(version)
                // The drawer builds each change's rows in a coroutine of its own, and one begun
                // before the save can end after it: now and then a change of the user (its id) has
                // the rows built once more.
                else if (++looks % 50 == 0) app.userPreference.saveUser(User.newBuilder().setId(7L + looks).setWechatUserId("wx7").setNickName("Seven").build())
            }
            items.value?.takeIf { list -> list.any { it is SimpleHeader } && list.none { it is LoginItem } }
        }
        waitFor("review header text shown") { rows().withText(activity.getString(R.string.register_text)) }
        assertNull("login header", rows().withText("Seven"))
        assertNull("star row", rows().withText(starRow))
        waitFor("pro in review") { true.takeIf { activity.viewModel.isProVersion() } }
    }

    private fun ZipApplication.reviewPreferenceStore() =
        (generatedComponent() as SingletonComponentImpl).reviewPreferenceStoreProvider.get()

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() = startBackend()
    }
}
