package com.britefen.zip.ui

import android.os.Looper
import android.view.View
import androidx.core.view.isVisible
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.britefen.zip.R
import com.britefen.user.ui.buyProduct.VIPSubscriptionActivity
import com.britefen.zip.click
import com.britefen.zip.freshInstall
import com.britefen.zip.remoteConfig
import com.britefen.zip.ui.widget.restrict.RestrictDialogFragment
import com.britefen.zip.startBackend
import com.britefen.zip.useBackend
import com.britefen.stub.server.BackendStandInServer
import com.britefen.user.datastore.User
import org.junit.Assert.assertFalse
import com.britefen.zip.startMainScreen
import com.britefen.zip.ui.widget.rate.RateDialogFragment
import com.britefen.zip.waitFor
import com.britefen.zip.composeNodes
import com.britefen.zip.tap
import com.britefen.zip.withText
import com.britefen.zip.ui.fileSystem.FileSystemFragment
import com.britefen.zip.ui.main.MainFragment
import com.britefen.zip.ui.widget.dialog.rateActivity.RateActivityDialog
import com.britefen.user.ui.login.LoginDialogFragment
import androidx.navigation.fragment.NavHostFragment
import java.io.File
import java.time.Duration
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The rate prompt: when remote config turns it on for the N-th successful unzip, the unzip that
 * reaches N (MainViewModel.unArchiveFiles) ends in RateDialogFragment instead of the success
 * message; that it was shown is kept, so when the count is met again the success message shows.
 * The usage-limit wall: a free user past the zip limit gets RestrictDialogFragment from the zip
 * button; its "Get VIP" opens the VIP screen, its video adds the configured zip uses only when the
 * video reports a reward.
 * The comment-prize banner opens RateActivityDialog, whose activation code goes to the
 * invitation-code check (login first). The login-activity banner asks for login, after which the
 * free VIP is asked of the backend with the activity's texts, which the backend refuses.
 */
@RunWith(RobolectricTestRunner::class)
class RatePromptTest {

    /** Each test starts as a new install (no unzips counted, the prompt not yet shown). */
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
    fun ratePromptOnConfiguredUnzipCountOnlyOnce() {
        // The prompt on the first unzip of the new install.
        fun rateConfig(unzipTimes: Long) = mapOf("rateConfig" to """{"isShow":true,"unzipTimes":$unzipTimes,"zipTimes":1000}""")
        remoteConfig(rateConfig(1))
        val activity = startMainScreen()
        val viewModel = activity.viewModel
        val fm = activity.supportFragmentManager
        val zip = File(activity.cacheDir, "rate.zip")
        ZipOutputStream(zip.outputStream()).use { it.putNextEntry(ZipEntry("note.txt")); it.write("hello".toByteArray()) }
        val entity = runBlocking { viewModel.fileEntityDataSource.createFileEntity(zip) }

        /** Unzips once the configured count is the next unzip. */
        fun unzipOnConfiguredCount() {
            val next = viewModel.appPreference.totalUnzipTimesFlow.value + 1
            waitFor("rate config") { viewModel.remoteConfig.rateConfig.value.takeIf { it.isShow && it.unzipTimes == next } }
            val unzip = viewModel.unArchiveFiles(listOf(entity), false, 0, File(activity.cacheDir, "out").apply { mkdirs() })
            waitFor("unzip") { unzip.takeIf { it.isCompleted } } // the archive engine's first start is slow
        }

        unzipOnConfiguredCount()
        val prompt = waitFor("rate prompt") { fm.fragments.firstOrNull { it is RateDialogFragment } as RateDialogFragment? }
        prompt.dismissNow()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        remoteConfig(rateConfig(viewModel.appPreference.totalUnzipTimesFlow.value + 1), viewModel.remoteConfig)
        unzipOnConfiguredCount()
        waitFor("success message") { fm.findFragmentByTag("ResultDialog") }
        assertNull("the prompt shows once", fm.fragments.firstOrNull { it is RateDialogFragment })
    }

    @Test
    fun zipLimitWallAddsRewardUsesOnlyWhenTheVideoRewards() {
        // Remote config turns reward videos on (the defaults have them off), one zip use each.
        val adConfig = """{"splash":{"type":"Interstitial","isShowWhenFirstEnter":true,"isShowInterstitialAdWhenExit":true},""" +
            """"interstitial":{"startTimes":1,"probability":1.0,"changeHaircutTimes":5000},"reward":{"enable":true,"unzipTimes":2,"zipTimes":1}}"""
        remoteConfig(mapOf("adConfig" to adConfig))
        val activity = startMainScreen()
        val viewModel = activity.viewModel
        val preference = viewModel.appPreference
        waitFor("reward videos on") { viewModel.getAdConfig().reward.takeIf { it.enable } }
        // A free user who has spent the zip uses (limit 2 by default).
        runBlocking { repeat(5) { preference.increaseZipTimes() } }
        waitFor("zip uses spent") { preference.totalZipTimesFlow.value.takeIf { it >= 5 } }
        val reward = preference.rewardUseLimitWhenZipFlow.value

        fun openWall(): RestrictDialogFragment {
            viewModel.showZipConfigDialog()
            return waitFor("usage-limit wall") {
                (activity.supportFragmentManager.findFragmentByTag("RestrictDialogFragment") as RestrictDialogFragment?)?.takeIf { it.view != null }
            }
        }
        // "Get VIP" opens the VIP screen and closes the wall.
        val first = openWall()
        click(first.requireView().findViewById(R.id.confirmButton))
        assertEquals(VIPSubscriptionActivity::class.java.name, waitFor("VIP screen") { shadowOf(activity).nextStartedActivity }.component!!.className)
        waitFor("wall closed") { first.takeIf { !it.isAdded } }

        val wall = openWall()
        val video = wall.requireView().findViewById<View>(R.id.videoButton)
        assertTrue("video offered", video.isVisible)
        click(video)
        assertEquals(activity.getString(R.string.video_not_available), waitFor("toast") { ShadowToast.getTextOfLatestToast() })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("no reward, nothing added", reward, preference.rewardUseLimitWhenZipFlow.value)

        ATRewardVideoAd.rewardNextVideo = true
        click(video)
        waitFor("reward uses added") { preference.rewardUseLimitWhenZipFlow.value.takeIf { it == reward + 1 } }
        waitFor("wall closed") { wall.takeIf { !it.isAdded } }
    }

    @Test
    fun commentPrizeBannerOpensTheActivityDialogWhoseCodeAsksForLogin() {
        // The banners lead a list that is not empty: a file in the home folder, private or public.
        val app = RuntimeEnvironment.getApplication()
        listOf(app.filesDir, app.getExternalFilesDir(null)).forEach { File(it, "home").mkdirs(); File(it, "home/note.txt").writeText("note") }
        remoteConfig(mapOf("commentPrizeConfig" to """{"enable":true,"delayTimeInMillis":0,"timeType":"forever"}"""))
        val activity = startMainScreen()
        runBlocking { activity.viewModel.userPreference.logout() }
        val list = waitFor("home list") {
            (activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first().childFragmentManager.primaryNavigationFragment as MainFragment?)
                ?.childFragmentManager?.findFragmentByTag(activity.getString(R.string.main_child))
                ?.childFragmentManager?.fragments?.firstOrNull { it is FileSystemFragment && it.view != null }
        }
        val prize = activity.getString(R.string.get_limited_time_discount)
        waitFor("comment prize banner") { composeNodes(list.requireView()).withText(prize) }.tap()
        val dialog = waitFor("activity dialog") {
            (list.childFragmentManager.findFragmentByTag("RateActivityDialog") as RateActivityDialog?)?.takeIf { it.view != null }
        }
        waitFor("activity description") { dialog.binding.tvRateDes.text.takeIf { it.isNotEmpty() } }

        // The code the activity hands out goes to the invitation-code check, which asks for login first.
        dialog.binding.edit.setText("CODE2024")
        click(dialog.binding.confirm)
        waitFor("login dialog") { activity.supportFragmentManager.fragments.firstOrNull { it is LoginDialogFragment } }
        assertEquals(activity.getString(R.string.login_first), waitFor("toast") { ShadowToast.getTextOfLatestToast() })
        assertTrue("the dialog stays open", dialog.isAdded)
    }

    @Test
    fun loginFromTheLoginActivityBannerAsksForTheFreeVipWhichTheBackendRefuses() {
        remoteConfig(mapOf("loginActivityConfig" to
            """{"enable":true,"delayTimeInMillis":0,"timeType":"year","type":"None","description":"Log in for a gift","buttonDescription":"One year free"}"""))
        val server = BackendStandInServer().start()
        useBackend(server)
        val activity = startMainScreen()
        val viewModel = activity.viewModel
        runBlocking { viewModel.userPreference.logout() }
        viewModel.onLoginActivityBannerClick() // the banner's login button
        waitFor("login dialog") { activity.supportFragmentManager.fragments.firstOrNull { it is LoginDialogFragment } }
        // The WeChat login stores the user.
        val user = User.newBuilder().setId(7).setWechatUserId("wx7").build()
        runBlocking { viewModel.userPreference.saveUser(user) }

        val request = waitFor("login activity joined") { server.requests.firstOrNull { it.path == "activity/create" } }
        assertEquals(mapOf("platformUserId" to "wx7", "title" to "Log in for a gift", "content" to "One year free", "timeType" to "Year"), request.fields)
        // The backend joins no one: the user stays as stored, free.
        assertEquals(user, viewModel.userPreference.userFlow.value)
        assertFalse(viewModel.isProVersion())
        server.stop()
    }
}
