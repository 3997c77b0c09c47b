package com.britefen.zip.ui

import android.content.Intent
import android.os.Bundle
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.britefen.user.R
import com.britefen.user.datastore.User
import com.britefen.user.ui.buyProduct.NewVIPSubscriptionFragment
import com.britefen.user.ui.buyProduct.SubscribeTipsDialog
import com.britefen.user.ui.buyProduct.VIPSubscriptionActivity
import com.britefen.user.ui.buyProduct.bargin.BargainDialog
import com.britefen.user.ui.login.LoginDialogFragment
import com.britefen.zip.ZipApplication
import com.britefen.zip.click
import com.britefen.zip.startBackend
import com.britefen.zip.waitFor
import com.britefen.zip.wxapi.WXPayEntryActivity
import com.solveno.common.widget.dialog.ConfirmDialog
import com.solveno.common.widget.dialog.ResultDialog
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelpay.PayResp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The VIP screen against the backend stand-in, which answers orders unpaid.
 */
@RunWith(RobolectricTestRunner::class)
class VipPurchaseTest {

    private val app = ApplicationProvider.getApplicationContext<ZipApplication>()

    @Before
    fun setUp() {
        startBackend()
        reset()
    }

    /**
     * The preference stores outlive a test in this JVM: each test starts and ends with nobody logged in
     * and no bargain offered yet.
     */
    @After
    fun reset() = runBlocking {
        app.userPreference.logout()
        app.userPreference.setHasShowBargainDialog(false)
    }

    companion object {
        /** The backend's address is set before the first test's application starts, which may build Retrofit at once. */
        @BeforeClass
        @JvmStatic
        fun backendFirst() = startBackend()
    }

    @Test
    fun vipScreenListsProductsAndBuyWithoutLoginAsksForWechatLogin() {
        // The drawer's Membership row starting this screen is DrawerTest's.
        val screen = vipScreen(vipIntent())
        assertEquals(listOf("Monthly", "Yearly", "Lifetime"), productTitles(screen))

        click(screen.binding.buyButton)
        val login = waitFor("login dialog") { screen.childFragmentManager.findFragmentByTag("LoginDialog") as LoginDialogFragment? }
        click(login.requireView().findViewById(R.id.wechatLoginButton))
        // No WeChat app on this device: the dialog says so and closes.
        assertEquals(app.getString(R.string.install_wechat), ShadowToast.getTextOfLatestToast())
        waitFor("login dialog closed") { true.takeIf { screen.childFragmentManager.findFragmentByTag("LoginDialog") == null } }
        assertFalse(screen.buyViewModel.loginPayManager.isLogin)
    }

    @Test
    fun screenWithTheLoginDialogOpenCanBeRecreated() {
        val controller = Robolectric.buildActivity(VIPSubscriptionActivity::class.java, vipIntent()).setup()
        val screen = waitFor("VIP fragment") { controller.get().supportFragmentManager.findFragmentById(R.id.container) as NewVIPSubscriptionFragment? }
        click(screen.binding.buyButton)
        waitFor("login dialog") { screen.childFragmentManager.findFragmentByTag("LoginDialog") }

        // A rotation: the fragment manager builds the open dialog again from its class.
        controller.recreate()
        assertTrue(controller.get().supportFragmentManager.findFragmentById(R.id.container) is NewVIPSubscriptionFragment)
    }

    @Test
    fun loggedInWechatOrderReachesBackendAndUnpaidAnswerEndsInFailure() {
        logIn()
        val screen = vipScreen(vipIntent())
        val manager = screen.buyViewModel.loginPayManager
        waitFor("login") { manager.isLogin.takeIf { it } }

        click(screen.binding.buyButton)
        // The order number the backend stand-in gave is now the pending WeChat order.
        waitFor("order") { manager.wechatOutTradeNo.takeIf { it.startsWith("standin") } }

        // WeChat returns to WXPayEntryActivity reporting the payment done; the backend still says unpaid.
        returnFromWechatPay(PayResp().apply { errCode = 0 })
        val confirm = waitFor("re-check dialog") { screen.childFragmentManager.findFragmentByTag("ConfirmDialog") as ConfirmDialog? }
        click(confirm.requireView().findViewById(com.solveno.common.R.id.positiveButton))
        val failed = waitFor("failure dialog") {
            screen.childFragmentManager.fragments.filterIsInstance<ResultDialog>().firstOrNull { it.titleRes == R.string.pay_error }
        }
        assertTrue(failed.isAdded)
        assertFalse(manager.isVip)
    }

    @Test
    fun loggedInAlipayOrderEndsInFailureWithoutAlipay() {
        logIn()
        val screen = vipScreen(vipIntent())
        val manager = screen.buyViewModel.loginPayManager
        waitFor("login") { manager.isLogin.takeIf { it } }
        click(screen.binding.alipay)
        click(screen.binding.buyButton)
        // The backend stand-in gives the order; the Alipay SDK, with no Alipay app, reports it unpaid and
        // the order is dropped (an unanswered order request would end in the re-check dialog instead).
        waitFor("failure dialog") {
            screen.childFragmentManager.fragments.filterIsInstance<ResultDialog>().firstOrNull { it.titleRes == R.string.pay_error }
        }
        assertNull(screen.childFragmentManager.findFragmentByTag("ConfirmDialog"))
        assertFalse(manager.isVip)
    }

    @Test
    fun leavingVipScreenOffersBargainOnceAndItsConfirmAsksForLogin() {
        val screen = vipScreen(vipIntent())
        screen.requireActivity().onBackPressedDispatcher.onBackPressed()
        val bargain = waitFor("bargain offer") { screen.childFragmentManager.findFragmentByTag("BargainDialog") as BargainDialog? }
        click(bargain.requireView().findViewById(R.id.confirmButton))
        waitFor("login dialog") { screen.childFragmentManager.findFragmentByTag("LoginDialog") }
        click(bargain.requireView().findViewById(R.id.closeButton))
        assertTrue(screen.requireActivity().isFinishing)

        // Offered once: the next visit is left at once.
        val again = vipScreen(vipIntent())
        again.requireActivity().onBackPressedDispatcher.onBackPressed()
        waitFor("second visit closed") { true.takeIf { again.requireActivity().isFinishing } }
        assertNull(again.childFragmentManager.findFragmentByTag("BargainDialog"))
    }

    @Test
    fun subscriptionNotesLinkOpensTheTipsSheet() {
        val screen = vipScreen(vipIntent())
        val notes = waitFor("notes link") { (screen.binding.subscribeTipsDescription.text as? Spanned)?.takeIf { it.isNotEmpty() } }
        // What LinkMovementMethod does with a tap on the link.
        notes.getSpans(0, notes.length, ClickableSpan::class.java).single().onClick(screen.binding.subscribeTipsDescription)
        waitFor("subscription tips") { screen.childFragmentManager.fragments.firstOrNull { it is SubscribeTipsDialog } }
    }

    /** Logged in through the app's own preference calls, with a token the backend never issued. */
    private fun logIn() = runBlocking {
        app.userPreference.saveAccessToken("token-not-issued")
        app.userPreference.saveUser(User.newBuilder().setId(7).setWechatUserId("wx7").setNickName("Seven").build())
    }

    private fun vipIntent() = Intent(app, VIPSubscriptionActivity::class.java).putExtra("VIP_TAG", "")

    private fun vipScreen(intent: Intent): NewVIPSubscriptionFragment {
        val activity = Robolectric.buildActivity(VIPSubscriptionActivity::class.java, intent).setup().get()
        val fragment = waitFor("VIP fragment") { activity.supportFragmentManager.findFragmentById(R.id.container) as NewVIPSubscriptionFragment? }
        waitFor("product cards") { productTitles(fragment).takeIf { it.isNotEmpty() } }
        return fragment
    }

    /** The title of each product card, in order. */
    private fun productTitles(fragment: NewVIPSubscriptionFragment): List<String> {
        val list = fragment.binding.productList
        return (0 until list.childCount).map { list.getChildAt(it) }.filterIsInstance<ViewGroup>().map { card ->
            card.findViewById<TextView>(R.id.product_title).text.toString()
        }
    }

    /** WeChat hands its answer back the way its SDK does, to the app's pay entry activity. */
    private fun returnFromWechatPay(resp: PayResp) {
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            targetClassName = WXPayEntryActivity::class.java.name
            bundle = Bundle().also { resp.toBundle(it) }
        })
        val intent = shadowOf(app).nextStartedActivity.putExtra("wx_token_key", "com.tencent.mm.openapi.token")
        Robolectric.buildActivity(WXPayEntryActivity::class.java, intent).setup()
    }
}
