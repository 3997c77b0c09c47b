package com.britefen.zip.ui.drawerSetting

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.britefen.user.ui.buyProduct.VIPSubscriptionActivity
import com.britefen.user.ui.login.LoginDialogFragment
import com.britefen.zip.R
import com.britefen.zip.DRAWER_TAG
import com.britefen.zip.click
import com.britefen.zip.startMainScreen
import com.britefen.zip.composeNodes
import com.britefen.zip.tap
import com.britefen.zip.withText
import com.britefen.zip.startBackend
import com.britefen.zip.ui.MainActivity
import com.britefen.zip.ui.widget.dialog.InvitationDialog
import com.britefen.zip.waitFor
import com.solveno.common.ui.TextActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The side drawer (DrawerSettingFragment's Compose DrawerScreen) after agreeing at the start: it
 * shows the version row, and each row that the fragment routes opens its target; the invitation
 * dialog refuses an empty code and, with nobody logged in, asks for login instead of sending it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp") // tall enough for the drawer's LazyColumn to compose every row
class DrawerTest {

    @Before
    fun backend() = startBackend()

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
