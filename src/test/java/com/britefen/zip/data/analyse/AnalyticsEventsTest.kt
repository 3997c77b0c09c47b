package com.britefen.zip.data.analyse

import android.net.Uri
import com.britefen.user.data.model.PayEvent
import com.britefen.user.data.model.PayMethod
import com.britefen.user.ui.buyProduct.VIPSubscriptionActivity
import com.britefen.user.ui.buyProduct.startVipActivity
import com.britefen.zip.SingletonComponentImpl
import com.britefen.zip.ZipApplication
import com.britefen.zip.click
import com.britefen.zip.data.model.FileType
import com.britefen.zip.freshInstall
import com.britefen.zip.startBackend
import com.britefen.zip.ui.widget.zip.FentaNiaFragment
import com.britefen.zip.startMainScreen
import com.britefen.zip.waitFor
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/**
 * Analytics: once the network is ready after consent, HiAnalytics is set up, and the app's events
 * reach it: the VIP screen opened (through the lifecycle observer that ZipApplication registers),
 * the archive password tapped in the compress sheet, the outcome of a compression and of an
 * extraction, and a completed purchase on the pay event bus.
 */
@RunWith(RobolectricTestRunner::class)
class AnalyticsEventsTest {

    @Before
    fun setUp() = freshInstall()

    @Test
    fun appEventsReachHiAnalytics() {
        val activity = startMainScreen()
        waitFor("analytics set up") { ShadowLog.getLogsForTag("HiAnalytics").firstOrNull { it.msg.startsWith("report policies") } }

        activity.startVipActivity("")
        Robolectric.buildActivity(VIPSubscriptionActivity::class.java, shadowOf(activity).nextStartedActivity).create()
        assertEquals("Bundle[{}]", event("enterVipScreen"))

        // A file of the current folder selected, then the bottom bar's Compress.
        val viewModel = activity.viewModel
        val dir = waitFor("current folder") { viewModel.getCurrentFile() }
        val note = File(dir, "note.txt").apply { writeText("hello") }
        viewModel.onFileSelectedStateChanged(Uri.fromFile(note), true, FileType.Text)
        waitFor("selection") { viewModel.getAllSelectedFiles().firstOrNull() }
        viewModel.showZipConfigDialog()
        val sheet = waitFor("compress sheet") { (activity.supportFragmentManager.findFragmentByTag("FentaNiaFragment") as FentaNiaFragment?)?.takeIf { it.isResumed } }
        // The password switch is for VIP users only; the tap is reported either way.
        click(sheet.binding.encryptSwitch)
        assertEquals("Bundle[{zipPath=false}]", event("onZipPasswordClick"))
        click(sheet.binding.confirmButton)
        assertEquals("Bundle[{isSuccess=true}]", event("OnZipResult"))

        // An archive of the folder selected and extracted, as the unzip popup's "unzip here" does.
        val archive = File(dir, "pack.zip")
        ZipOutputStream(archive.outputStream()).use { it.putNextEntry(ZipEntry("inside.txt")); it.write("hi".toByteArray()) }
        viewModel.clearSelectedFiles()
        viewModel.onFileSelectedStateChanged(Uri.fromFile(archive), true, FileType.Zip)
        waitFor("selection") { viewModel.getAllSelectedFiles().singleOrNull() }
        viewModel.unArchiveSelectedFiles(false, dir, null)
        assertEquals("Bundle[{isSuccess=true}]", event("OnUnzipResult"))

        // What the repositories emit once the backend reports an order paid (the stand-in never does).
        val component = (activity.application as ZipApplication).generatedComponent() as SingletonComponentImpl
        val product = runBlocking { component.buyConfigProvider.get().getProductList().first() }
        runBlocking { component.payEventBusProvider.get().events.emit(PayEvent.CompletePurchase(product, PayMethod.Wechat)) }
        val purchase = event("\$CompletePurchase")
        assertTrue(purchase, "product=${product.title}" in purchase && "source=Wechat" in purchase)
    }

    /** The parameters HiAnalytics logged with the first [name] event. */
    private fun event(name: String) = waitFor(name) {
        ShadowLog.getLogsForTag("HiAnalytics").firstOrNull { it.msg.startsWith("event $name ") }?.msg?.substringAfter("event $name ")
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() = startBackend()
    }
}
