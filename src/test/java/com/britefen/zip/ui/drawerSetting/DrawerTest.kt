package com.britefen.zip.ui.drawerSetting

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.core.view.GravityCompat
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.Fragment
import com.britefen.user.ui.buyProduct.VIPSubscriptionActivity
import com.britefen.user.datastore.User
import com.britefen.user.ui.login.LoginDialogFragment
import com.britefen.zip.R
import com.britefen.zip.DRAWER_TAG
import com.britefen.zip.click
import com.britefen.zip.startMainScreen
import com.britefen.zip.composeNodes
import com.britefen.zip.tap
import com.britefen.zip.withText
import com.britefen.zip.freshInstall
import com.britefen.zip.startBackend
import com.britefen.zip.useBackend
import com.britefen.stub.server.BackendStandInServer
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.job
import org.junit.Assert.assertNotEquals
import com.britefen.zip.ui.MainActivity
import com.britefen.zip.ui.main.MainFragment
import com.britefen.zip.ui.tutorial.TutorialListFragment
import com.britefen.zip.ui.widget.dialog.ComposeBottomSheet
import com.britefen.zip.ui.widget.guide.GuideDialogFragment
import com.britefen.zip.ui.widget.rate.RateDialogFragment
import com.britefen.zip.ui.widget.dialog.InvitationDialog
import com.britefen.zip.waitFor
import com.solveno.common.ui.TextActivity
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The side drawer (DrawerSettingFragment's Compose DrawerScreen) after agreeing at the start: it
 * shows the version row, and each row that the fragment routes opens its target (the tutorials row
 * the tutorial list, whose file opens in a chooser); the invitation dialog refuses an empty code
 * and, with nobody logged in, asks for login instead of sending it, and a code that the backend
 * does not bind leaves it open with no success message; turning the recycle bin on shows the
 * trash-entrance guide once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp") // tall enough for the drawer's LazyColumn to compose every row
class DrawerTest {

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
    fun rowsOpenTheirTargets() {
        val (activity, drawer) = openDrawer()
        assertTrue("version row", row(activity.getString(R.string.version, "1.6.1")) != null)

        tap("Log in")
        waitFor("login dialog") { drawer.childFragmentManager.fragments.firstOrNull { it is LoginDialogFragment } as DialogFragment? }
            .dismissNow()
        tap("My invitation")
        waitFor("invitation dialog") { drawer.childFragmentManager.findFragmentByTag("InvitationDialog") as InvitationDialog? }
            .dismissNow()

        val started = mapOf(
            "About us" to TextActivity::class.java,
            "Membership" to VIPSubscriptionActivity::class.java,
            "Feedback" to com.solveno.common.webview.WebViewActivity::class.java,
        )
        for ((row, target) in started) {
            tap(row)
            val intent = waitFor("$row's screen") { shadowOf(activity).nextStartedActivity }
            assertEquals(row, target.name, intent.component!!.className)
        }

        val fm = activity.supportFragmentManager
        tap("Rate us")
        waitFor("rate dialog") { fm.fragments.firstOrNull { it is RateDialogFragment } as DialogFragment? }.dismissNow()
        tap("Settings")
        // The settings sheet is the private-storage one: its switch shows the stored choice.
        waitFor("settings sheet with its switch") {
            fm.fragments.filterIsInstance<ComposeBottomSheet>().firstOrNull { sheet ->
                sheet.view?.let { v -> composeNodes(v).any { SemanticsProperties.ToggleableState in it.config } } == true
            }
        }.dismissNow()
    }

    @Test
    fun loginDialogButtonReadsLogOutForALoggedInUser() {
        val (activity, drawer) = openDrawer()
        // Logged in through the app's own preference calls, with a token the backend never issued.
        runBlocking {
            activity.viewModel.userPreference.saveAccessToken("token-not-issued")
            activity.viewModel.userPreference.saveUser(User.newBuilder().setId(7).setWechatUserId("wx7").setNickName("Seven").build())
        }
        waitFor("drawer rows, logged in") { row("Seven") }.tap()
        val button = waitFor("login dialog") {
            (drawer.childFragmentManager.fragments.firstOrNull { it is LoginDialogFragment }?.view)?.findViewById<TextView>(com.britefen.user.R.id.wechatLoginButton)
        }
        // The button logs a logged-in user out; its label says so.
        waitFor("log-out label") { button.text.toString().takeIf { it == activity.getString(R.string.logout) } }
    }

    @Test
    fun tutorialsRowListsTheShippedTutorialsAndOpensOne() {
        val (activity, _) = openDrawer()
        waitFor("tutorials copied") { runBlocking { activity.viewModel.appPreference.hasCopyTutorialFlow.first() }.takeIf { it } }
        val drawerLayout = activity.binding.drawerLayout
        drawerLayout.openDrawer(GravityCompat.START, false)
        tap(activity.getString(R.string.article_text))
        shadowOf(Looper.getMainLooper()).idle()
        // Robolectric draws no frames: the drawer's slide ends at once, and the page opens after it.
        drawerLayout.closeDrawer(GravityCompat.START, false)
        val list = waitFor("tutorial list") {
            activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
                .childFragmentManager.fragments.firstOrNull { it is TutorialListFragment }?.view
                ?.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { it.childCount == 3 }
        }
        val name = { i: Int -> list.getChildAt(i).findViewById<TextView>(R.id.tv_file_name).text.toString() }
        assertEquals(setOf("compress-files.txt", "extract-archives.txt", "import-files.txt"), (0..2).map(name).toSet())

        click(list.getChildAt(0).findViewById(R.id.cl_container))
        val chooser = waitFor("file chooser") { shadowOf(activity).nextStartedActivity }
        val view = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals(name(0), view.data!!.lastPathSegment)
        assertEquals(activity.assets.open(name(0)).reader().readText(), activity.contentResolver.openInputStream(view.data!!)!!.reader().readText())
    }

    @Test
    fun trashGuideShowsOnceAfterTheBinSwitch() {
        val activity = startMainScreen()
        val viewModel = activity.viewModel
        val preference = viewModel.appPreference
        runBlocking { preference.setShowTrashEntranceGuide(false) }
        val main = waitFor("home screen") {
            activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
                .childFragmentManager.primaryNavigationFragment as? MainFragment
        }
        viewModel.enableRecycleBin() // what the drawer switch's confirm sheet calls
        val guide = waitFor("trash guide") {
            (main.childFragmentManager.findFragmentByTag("GuideDialogFragment") as GuideDialogFragment?)?.takeIf { it.view != null }
        }
        click(guide.requireView().findViewById(R.id.guideImage))
        waitFor("guide recorded as shown") { runBlocking { preference.showTrashEntranceGuideFlow.first() }.takeIf { it } }

        viewModel.disableRecycleBin()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertNull("shown once", main.childFragmentManager.findFragmentByTag("GuideDialogFragment"))
    }

    @Test
    fun invitationRefusesEmptyCodeAndAsksForLogin() {
        val (activity, drawer) = openDrawer()
        tap("My invitation")
        val dialog = waitFor("invitation dialog") {
            (drawer.childFragmentManager.findFragmentByTag("InvitationDialog") as InvitationDialog?)?.takeIf { it.view != null }
        }
        val confirm = dialog.binding.confirmButton
        assertFalse("empty code", confirm.isEnabled)
        dialog.binding.editText.setText("   ")
        assertFalse("blank code", confirm.isEnabled)
        dialog.binding.editText.setText("CODE2024")
        assertTrue(confirm.isEnabled)

        click(confirm)
        waitFor("login dialog") { activity.supportFragmentManager.fragments.firstOrNull { it is LoginDialogFragment } }
        assertEquals(activity.getString(R.string.login_first), waitFor("toast") { ShadowToast.getTextOfLatestToast() })
        assertTrue("the invitation dialog stays open", dialog.isAdded)
    }

    @Test
    fun aCodeTheBackendDoesNotBindKeepsTheDialogOpenWithoutSuccess() {
        val server = BackendStandInServer().start()
        useBackend(server)
        val (activity, drawer) = openDrawer()
        val viewModel = activity.viewModel
        // Logged in, as the WeChat login stores the user.
        runBlocking { viewModel.userPreference.saveUser(User.newBuilder().setId(7).setWechatUserId("wx7").build()) }
        tap("My invitation")
        val dialog = waitFor("invitation dialog") {
            (drawer.childFragmentManager.findFragmentByTag("InvitationDialog") as InvitationDialog?)?.takeIf { it.view != null }
        }
        dialog.binding.editText.setText("CODE2024")
        val scope = viewModel.viewModelScope.coroutineContext.job
        val running = scope.children.toSet()
        click(dialog.binding.confirmButton)
        waitFor("code sent") { server.requests.firstOrNull { it.path == "activation_code/bind" && it.fields["code"] == "CODE2024" } }
        waitFor("the answer handled") { true.takeIf { scope.children.none { it !in running } } }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("the dialog stays open", dialog.isAdded)
        assertNotEquals(activity.getString(R.string.invitation_code_activated), ShadowToast.getTextOfLatestToast())
        server.stop()
    }

    private fun openDrawer(): Pair<MainActivity, Fragment> {
        val activity = startMainScreen()
        // Nobody logged in (another test in this JVM may have stored a user), through the app's logout.
        runBlocking { activity.viewModel.userPreference.logout() }
        drawer = activity.supportFragmentManager.findFragmentByTag(DRAWER_TAG)!!
        waitFor("drawer rows, logged out") { row("Log in") }
        return activity to drawer
    }

    private lateinit var drawer: Fragment

    private fun row(text: String) = composeNodes(drawer.requireView()).withText(text)

    private fun tap(text: String) = row(text)!!.tap()
}
