package com.britefen.zip.wxapi

import android.content.Intent
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.britefen.user.data.model.PayResultEvent
import com.britefen.user.datastore.User
import com.britefen.zip.SingletonComponentImpl
import com.britefen.zip.ZipApplication
import com.britefen.zip.freshInstall
import com.britefen.zip.startBackend
import com.britefen.zip.waitFor
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelpay.PayResp
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import util2.isNotExpired

/**
 * WeChat answers a WeChat Pay order by starting WXPayEntryActivity with a PayResp; the activity's
 * handler has LoginPayManager resolve it against the backend stand-in (orders never paid), reports
 * the result and finishes: "paid" on the client's word is only Uncertainty while the order stays
 * unpaid and kept, a cancel cancels the order and reports Failed; the user never becomes VIP.
 */
@RunWith(RobolectricTestRunner::class)
class WXPayEntryActivityPayTest {

    private val app = ApplicationProvider.getApplicationContext<ZipApplication>()
    private val component = app.generatedComponent() as SingletonComponentImpl
    private val scope = CoroutineScope(Dispatchers.Unconfined)

    @Before
    fun setUp() = freshInstall()

    @After
    fun tearDown() {
        scope.cancel()
        runBlocking { component.userPreferenceProvider.get().logout() }
    }

    @Test
    fun payResponsesEndInUncertaintyThenFailedAndCloseTheActivity() {
        val userPreference = component.userPreferenceProvider.get()
        val orders = component.unFinishedOrderPreferenceProvider.get()
        val manager = component.loginPayManagerProvider.get()
        // A WeChat user with no order yet, set through the app's own preferences (the stand-in
        // refuses every login; the account stores outlive earlier tests of this process).
        runBlocking {
            userPreference.logout()
            orders.saveWechatOutTradeNo("")
            userPreference.saveUser(User.newBuilder().setWechatUserId("wx-user").build())
        }
        waitFor("user") { userPreference.user.wechatUserId.takeIf { it == "wx-user" } }
        val events = Collections.synchronizedList(mutableListOf<PayResultEvent>())
        scope.launch { component.userEventRepositoryProvider.get().payResultEvent.collect { events.add(it) } }

        // The order, as the VIP screen's WeChat button places it.
        val product = runBlocking { component.buyConfigProvider.get().getProductList().first() }
        manager.wechatPay(product)
        val outTradeNo = waitFor("order") { runBlocking { orders.orderFlow.first() }.wechatOutTradeNo.ifEmpty { null } }

        deliver(PayResp().apply { errCode = 0 })
        assertEquals(PayResultEvent.Uncertainty.WeChat(outTradeNo), events.single())
        assertEquals(outTradeNo, runBlocking { orders.orderFlow.first() }.wechatOutTradeNo)

        deliver(PayResp().apply { errCode = -2 })
        assertEquals(PayResultEvent.Failed, events.last())
        assertEquals("", runBlocking { orders.orderFlow.first() }.wechatOutTradeNo)
        assertFalse(userPreference.user.isNotExpired())
    }

    /** WeChat's side: the response goes to the app's WXPayEntryActivity through the SDK's channel. */
    private fun deliver(resp: PayResp) {
        val bundle = Bundle().also { resp.toBundle(it) }
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token")
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            targetClassName = WXPayEntryActivity::class.java.name
            this.bundle = bundle
            content = "weixin://sendresp?appid=${component.buyConfigProvider.get().wechatAppId}"
        })
        val intent: Intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(WXPayEntryActivity::class.java, intent).setup().get()
        waitFor("activity finished") { true.takeIf { activity.isFinishing } }
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() = startBackend()
    }
}
