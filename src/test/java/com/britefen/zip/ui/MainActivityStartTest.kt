package com.britefen.zip.ui

import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.navigation.fragment.NavHostFragment
import com.britefen.zip.R
import com.britefen.zip.click
import com.britefen.zip.component
import com.britefen.zip.composeNodes
import com.britefen.zip.remoteConfig
import com.britefen.zip.startMainScreen
import com.britefen.zip.withText
import com.britefen.zip.di.AppAdManager
import com.britefen.zip.ui.widget.dialog.ComposeBottomSheet
import android.view.ViewGroup
import java.io.File
import org.robolectric.RuntimeEnvironment
import com.britefen.zip.freshInstall
import com.britefen.zip.startBackend
import com.britefen.zip.ui.main.MainFragment
import com.britefen.zip.ui.widget.privacy.PrivacyDialogFragment
import com.britefen.zip.waitFor
import com.solveno.common.ui.TextActivity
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The program's start: ZipApplication, then MainActivity, which asks for consent at the first start;
 * agreeing stores it and sets up the main screen with the drawer, and a second start goes straight
 * to the main screen, where back closes the drawer first, then ends the activity; disagreeing
 * ends it at once. The consent text's links open the user agreement and the privacy policy pages.
 * With the splash ad on, a start asks for the ad and the splash then gives way to the main screen;
 * a first start with files in the private home folder chooses private storage and explains it once.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityStartTest {

    /** Each test starts as a new install, with no remote-config value set. */
    @Before
    fun setUp() {
        freshInstall()
        remoteConfig(emptyMap())
    }

    @Test
    fun agreeOpensMainScreenAndSecondStartSkipsConsentAndBackClosesDrawerThenEnds() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val dialog = waitFor("privacy dialog") { activity.supportFragmentManager.findFragmentByTag("PrivacyDialog") as PrivacyDialogFragment? }
        click(dialog.requireView().findViewById(R.id.agreeButton))
        waitFor("main screen") { mainFragment(activity) }
        assertTrue(activity.supportFragmentManager.findFragmentByTag("drawer_setting_fragment_tag") != null)
        assertTrue(runBlocking { activity.viewModel.appPreference.isPrivacyAgreed().first() })

        val second = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor("main screen on the second start") { mainFragment(second) }
        assertNull(second.supportFragmentManager.findFragmentByTag("PrivacyDialog"))

        // Back closes the open drawer first; Robolectric draws no frames, so the slide is stepped
        // here as drawing would.
        val drawer = second.binding.drawerLayout
        drawer.openDrawer(GravityCompat.START, false)
        waitFor("drawer open") { true.takeIf { drawer.isOpen } }
        second.onBackPressedDispatcher.onBackPressed()
        waitFor("drawer closed") { drawer.computeScroll(); true.takeIf { !drawer.isOpen } }
        assertFalse(second.isFinishing)
        // Then, for a free user, the exit ad (the stand-in closes at once) and the end.
        second.onBackPressedDispatcher.onBackPressed()
        waitFor("activity finished") { true.takeIf { second.isFinishing } }
    }

    @Test
    fun disagreeEndsTheActivity() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val dialog = waitFor("privacy dialog") { activity.supportFragmentManager.findFragmentByTag("PrivacyDialog") as PrivacyDialogFragment? }
        click(dialog.requireView().findViewById(R.id.disagreeButton))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        assertFalse(runBlocking { activity.viewModel.appPreference.isPrivacyAgreed().first() })
    }

    @Test
    fun consentLinksOpenUserAgreementAndPrivacyPolicyPages() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val dialog = waitFor("privacy dialog") { activity.supportFragmentManager.findFragmentByTag("PrivacyDialog")?.view }
        val links = waitFor("consent text with its links") {
            (dialog.findViewById<TextView>(R.id.contentText).text as? Spanned)?.let { it.getSpans(0, it.length, ClickableSpan::class.java) }?.takeIf { it.isNotEmpty() }
        }
        val opened = links.map { link ->
            link.onClick(dialog)
            shadowOf(activity).nextStartedActivity.component!!.className
        }
        assertEquals(setOf(TextActivity::class.java.name, WebViewActivity::class.java.name), opened.toSet())
    }

    @Test
    fun splashAdIsAskedForThenGivesWayToTheMainScreen() {
        // An earlier start agreed and fetched a remote config that turns the splash ad on.
        runBlocking { component.appPreferenceProvider.get().setAgreePrivacy() }
        // The start reads the config that the app holds at that moment: it is loaded before.
        val config = component.remoteConfigProvider.get()
        remoteConfig(mapOf("adConfig" to """{"splash":{"type":"Splash","isShowWhenFirstEnter":true}}"""), config)
        waitFor("splash ad on") { config.adConfig.value.splash.takeIf { it.isShowSplashAdWhenEnter() } }

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor("main screen after the splash") { mainFragment(activity) }
        assertEquals(R.id.splashActivity, activity.navController.graph.startDestinationId)
        // The ad stand-in has no ad to give.
        assertEquals("splash ad asked for", AppAdManager.AdCacheStatus.Failed, AppAdManager.adCacheStatusFlow.value)
    }

    @Test
    fun firstStartWithFilesInThePrivateHomeChoosesItAndExplainsItOnce() {
        File(RuntimeEnvironment.getApplication().filesDir, "home/kept.txt").apply { parentFile!!.mkdirs(); writeText("kept") }
        val activity = startMainScreen()
        val sheets = { activity.supportFragmentManager.fragments.filterIsInstance<ComposeBottomSheet>() }
        waitFor("private-storage explanation") {
            sheets().singleOrNull()?.view?.let { it as ViewGroup }?.takeIf { it.childCount > 0 }?.let { composeNodes(it).withText(activity.getString(R.string.ok)) }
        }
        assertTrue(runBlocking { activity.viewModel.appPreference.saveInPrivateStorageFlow.first() })
        // The start's setupData asks for the choice again, then starts the tutorial copy.
        waitFor("start's setup done") { runBlocking { activity.viewModel.appPreference.hasCopyTutorialFlow.first() }.takeIf { it } }
        assertEquals("shown once", 1, sheets().size)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() = startBackend()
    }

    private fun mainFragment(activity: MainActivity): MainFragment? {
        val host = activity.supportFragmentManager.fragments.firstOrNull { it is NavHostFragment } ?: return null
        return host.childFragmentManager.primaryNavigationFragment as? MainFragment
    }
}
