/*
 * Drives a WeChat login through WXEntryActivity with every collaborator wired by hand against a
 * fresh BackendStandInServer, which is started before each test and stopped after it. A reflective
 * IWXAPI proxy stands in for WeChat: it records the SendAuth.Req that wechatLogin sends, and it
 * answers any handleIntent call by passing the prepared response to the given handler. The order
 * of steps matters. The collector is subscribed first, then the login is started, the response is
 * built from the recorded request, and the activity gets its fields before it is created. The main
 * looper is then pumped until the activity finishes and a login event has arrived.
 */
package com.britefen.zip.wxapi

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.britefen.stub.server.BackendStandInServer
import com.britefen.user.data.model.BuyConfig
import com.britefen.user.data.model.FeatureViewModel
import com.britefen.user.data.model.LoginEvent
import com.britefen.user.data.model.SubscriptionConfig
import com.britefen.user.data.model.VipEventListener
import com.britefen.user.data.prefs.UnFinishedOrderPreferenceImpl
import com.britefen.user.data.prefs.UserPreferenceImpl
import com.britefen.user.data.repository.AlipayRepositoryImpl
import com.britefen.user.data.repository.WechatRepositoryImpl
import com.britefen.user.di.ApiServiceModule
import com.britefen.user.ui.login.LoginPayManager
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import dagger.Lazy
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import pay.PayEventBus
import userevent.UserEventRepositoryImpl

/**
 * WeChat returns its auth response to WXEntryActivity, whose handler has LoginPayManager log in
 * against the backend stand-in on this machine, which refuses every auth code.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // ZipApplication and its Hilt component are not built
class WXEntryActivityAuthTest {

    private lateinit var server: BackendStandInServer
    /**
     * Unconfined runs the collector launched below on the calling thread up to its first
     * suspension, so it is already collecting before wechatLogin runs.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)

    @Before
    fun setUp() {
        // start returns the server itself, so the port chosen for 0 is bound and baseUrl is usable
        // from here on.
        server = BackendStandInServer().start()
    }

    @After
    fun tearDown() {
        // Cancelling first ends the collector before the server goes away; stop(0) closes without
        // waiting for exchanges in progress.
        scope.cancel()
        server.stop()
    }

    @Test
    fun authResponseEndsInRefusedLoginAndClosesActivity() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val buyConfig = object : BuyConfig {
            override val baseUrl = server.baseUrl
            override val wechatAppId = "YOUR_WECHAT_APP_ID"
            override val featureData = emptyList<FeatureViewModel>()
            override val vipEventListener: VipEventListener? = null
            override suspend fun getProductList() = emptyList<com.britefen.user.data.model.Product>()
            override suspend fun getSubscriptionConfig(): SubscriptionConfig = error("not used")
        }
        // WeChat itself: keeps the auth request and hands its answer to the activity's handler.
        var request: SendAuth.Req? = null
        var response: SendAuth.Resp? = null
        // Boolean methods must get false, not null, because a proxy returning null for a primitive
        // return type throws when the result is unboxed.
        val api = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IWXAPI::class.java)) { _, method, args ->
            when (method.name) {
                "sendReq" -> { request = args[0] as SendAuth.Req; true }
                "handleIntent" -> { (args[1] as IWXAPIEventHandler).onResp(response); true }
                else -> if (method.returnType == java.lang.Boolean.TYPE) false else null
            }
        } as IWXAPI
        val userPreference = UserPreferenceImpl(context)
        val module = ApiServiceModule()
        val client = module.provideOkHttpClient(userPreference, buyConfig)
        val retrofit = module.provideRetrofit(Lazy<OkHttpClient> { client }, buyConfig)
        val unFinishedOrderPreference = UnFinishedOrderPreferenceImpl(context)
        val userEventRepository = UserEventRepositoryImpl()
        val payEventBus = PayEventBus()
        val wechatRepository = WechatRepositoryImpl(
            context, { module.provideWechatService(retrofit) }, { module.provideActivationCodeService(retrofit) },
            { module.provideUserActivityService(retrofit) }, userPreference, unFinishedOrderPreference, api,
            { payEventBus }, { userEventRepository }
        )
        val alipayRepository = AlipayRepositoryImpl(
            context, { module.provideAlipayService(retrofit) }, userPreference,
            userEventRepository, wechatRepository, unFinishedOrderPreference, payEventBus
        )
        val manager = LoginPayManager(
            alipayRepository, userPreference, wechatRepository, userEventRepository,
            unFinishedOrderPreference, api
        )
        val events = mutableListOf<LoginEvent>()
        // Events are kept in order so the assertions can require exactly one.
        scope.launch { userEventRepository.loginResultEvent.collect { events.add(it) } }

        // A refused auth code changes nothing of the stored user (other tests in this JVM may have left one).
        val loginBefore = manager.isLogin
        val tokenBefore = userPreference.token
        manager.wechatLogin()
        // The response can only be built after wechatLogin, because its state must echo the state
        // of the recorded request; request!! throws if sendReq was never called.
        response = SendAuth.Resp().apply { code = "auth-code"; state = request!!.state }

        // The app has no Hilt component here, so the injected fields are set by hand.
        val controller = Robolectric.buildActivity(WXEntryActivity::class.java)
        val activity = controller.get()
        // The fields are set between get() and create() so they are already in place when onCreate
        // runs.
        activity.injected = true
        activity.api = api
        activity.loginPayManager = manager
        controller.create()

        // Both conditions must hold before the loop stops: the activity is finishing and an event
        // has arrived. Each pass drains the main looper, then sleeps 10 ms so network work on
        // other threads can progress. That gives roughly 1000 passes before the 10 s check fails.
        val deadline = System.currentTimeMillis() + 10_000
        while (!activity.isFinishing || events.isEmpty()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(server.requests.any { it.path == "auth/wechat/login" })
        // single() also fails if zero events or more than one event arrived.
        assertTrue(events.single() is LoginEvent.LoginFailed)
        assertEquals(loginBefore, manager.isLogin)
        assertEquals(tokenBefore, userPreference.token)
    }
}
