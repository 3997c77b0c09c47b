package com.britefen.user.ui.login

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.britefen.stub.server.BackendStandInServer
import com.britefen.user.data.model.BuyConfig
import com.britefen.user.data.model.Currency
import com.britefen.user.data.model.FeatureViewModel
import com.britefen.user.data.model.PayResultEvent
import com.britefen.user.data.model.Product
import com.britefen.user.data.model.RefreshTokenInvalid
import com.britefen.user.data.model.SubscriptionConfig
import com.britefen.user.data.model.TimeType
import com.britefen.user.data.model.VipEventListener
import com.britefen.user.data.prefs.UnFinishedOrderPreferenceImpl
import com.britefen.user.data.prefs.UserPreferenceImpl
import com.britefen.user.data.repository.AlipayRepositoryImpl
import com.britefen.user.data.repository.WechatRepositoryImpl
import com.britefen.user.datastore.User
import com.britefen.user.di.ApiServiceModule
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import dagger.Lazy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import pay.PayEventBus
import userevent.UserEventRepositoryImpl

/**
 * LoginPayManager with its repositories, preferences and Retrofit services as ApiServiceModule
 * builds them, against the backend stand-in on this machine; a user is logged in by the test.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // the account module alone, without the app's start
class LoginPayManagerBackendTest {

    private lateinit var server: BackendStandInServer
    private lateinit var userPreference: UserPreferenceImpl
    private lateinit var wechatRepository: WechatRepositoryImpl
    private lateinit var manager: LoginPayManager
    /**
     * Tests compare the whole list, so the order and the count of events matter.
     */
    private val events = mutableListOf<PayResultEvent>()
    /**
     * Unconfined runs the collector at once on the calling thread, so it subscribes in setUp
     * before any test emits; the flow has no replay, so a later subscription would miss events.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)

    /**
     * The price of 128.0 goes to the backend as "12800", as the first test checks.
     */
    private val product = Product("Lifetime", Currency.RMB, 128.0, 198.0, "", TimeType.Forever)

    @Before
    fun setUp() {
        server = BackendStandInServer().start()
        val context = ApplicationProvider.getApplicationContext<Application>()
        val buyConfig = object : BuyConfig {
            override val baseUrl = server.baseUrl
            override val wechatAppId = "YOUR_WECHAT_APP_ID"
            override val featureData = emptyList<FeatureViewModel>()
            override val vipEventListener: VipEventListener? = null
            override suspend fun getProductList() = listOf(product)
            // Any call fails the test at once, because no test here needs a subscription config.
            override suspend fun getSubscriptionConfig(): SubscriptionConfig = error("not used")
        }
        userPreference = UserPreferenceImpl(context)
        val module = ApiServiceModule()
        val client = module.provideOkHttpClient(userPreference, buyConfig)
        // Wraps the client that was already built, so Retrofit uses the same interceptors and
        // preferences.
        val retrofit = module.provideRetrofit(Lazy<OkHttpClient> { client }, buyConfig)
        val unFinishedOrderPreference = UnFinishedOrderPreferenceImpl(context)
        // One event repository and one pay event bus are shared by both repositories and the
        // manager.
        val userEventRepository = UserEventRepositoryImpl()
        val payEventBus = PayEventBus()
        val api = WXAPIFactory.createWXAPI(context, buyConfig.wechatAppId)
        // Each lambda stands for a dagger Lazy, in the same way as the client above.
        wechatRepository = WechatRepositoryImpl(
            context,
            { module.provideWechatService(retrofit) },
            { module.provideActivationCodeService(retrofit) },
            { module.provideUserActivityService(retrofit) },
            userPreference,
            unFinishedOrderPreference,
            api,
            { payEventBus },
            { userEventRepository }
        )
        val alipayRepository = AlipayRepositoryImpl(
            context, { module.provideAlipayService(retrofit) }, userPreference,
            userEventRepository, wechatRepository, unFinishedOrderPreference, payEventBus
        )
        manager = LoginPayManager(
            alipayRepository, userPreference, wechatRepository, userEventRepository,
            unFinishedOrderPreference, api
        )
        // Starts collecting before any call, so the test sees every event.
        scope.launch { manager.payResultEvent.collect { events.add(it) } }

        // Logged in by the test: a WeChat user with a token the backend never issued.
        runBlocking {
            // The backend never issued this token, so calls that check it are refused.
            userPreference.saveAccessToken("token-not-issued")
            userPreference.saveUser(User.newBuilder().setId(7).setWechatUserId("wx7").build())
        }
        // Waits until the preference reads back the saved user and token, so no test starts with
        // the default user.
        waitUntil { userPreference.user.id == 7L && userPreference.token.isNotEmpty() }
        // Keeps an active observer on the LiveData for the whole test.
        manager.userLiveData.observeForever { }
    }

    @After
    fun tearDown() {
        // Stops the collector and frees the server's port before the next test.
        scope.cancel()
        server.stop()
    }

    @Test
    fun wechatPayOrderReachesBackendAndStaysUnpaid() {
        waitFor(manager.wechatPay(product))
        val order = server.requests.single { it.path == "pay/wechat/create_order" }
        assertEquals("wx7", order.fields["platformUserId"])
        // 128.0 × 100 = 12800.
        assertEquals("12800", order.fields["price"])
        assertEquals("Bearer token-not-issued", order.authorization)

        // WeChat returns to WXPayEntryActivity with errCode 0; the backend still reports unpaid.
        waitFor(manager.resolveWechatPayResponse(PayResp().apply { errCode = 0 }))
        val outTradeNo = server.requests.single { it.path == "pay/wechat/trade_status" }.fields["outTradeNo"]
        assertTrue(outTradeNo!!.startsWith("standin"))
        // A success code from WeChat is not enough: an order the backend reports unpaid gives an
        // Uncertainty event and no VIP.
        assertEquals(listOf<PayResultEvent>(PayResultEvent.Uncertainty.WeChat(outTradeNo)), events)
        assertFalse(manager.isVip)
    }

    @Test
    fun recheckOfUnpaidOrderFailsAndCancelsIt() {
        waitFor(manager.checkWechatPayResult("standin-order"))
        assertEquals(listOf<PayResultEvent>(PayResultEvent.Failed), events)
        assertEquals("standin-order", server.requests.single { it.path == "pay/wechat/cancel_order" }.fields["outTradeNo"])
        assertFalse(manager.isVip)
    }

    @Test
    fun unknownTokenIsRefreshedOnceAndTheRefusalEndsTheCall() {
        // The call runs on the manager's viewModelScope through runOnMain, and runCatching keeps
        // the thrown RefreshTokenInvalid for the checks below.
        val result = runCatching { runOnMain { wechatRepository.refreshUserInfo(true) } }
        assertEquals(RefreshTokenInvalid, result.exceptionOrNull())
        // There are exactly two requests: the rejected user-info call, then one refresh that is
        // refused, with no further retry.
        assertEquals(
            listOf("user/info", "auth/wechat/refresh_token"),
            server.requests.map { it.path }
        )
        val refresh = server.requests[1]
        assertEquals("wx7", refresh.fields["platformUserId"])
        assertEquals("token-not-issued", refresh.fields["accessToken"])
        // After the refusal, the stored token and user are left as they were.
        assertEquals("token-not-issued", runBlocking { userPreference.tokenFlow.first() })
        assertEquals(7L, userPreference.user.id)
        assertFalse(manager.isVip)
    }

    /**
     * The job runs on the main looper, so it advances only while waitFor idles that looper; its
     * outcome is caught as a Result and rethrown here.
     */
    private fun <T> runOnMain(block: suspend () -> T): T {
        var result: kotlin.Result<T>? = null
        val job = manager.viewModelScope.launch { result = runCatching { block() } }
        waitFor(job)
        // The result is set before the job completes, because runCatching catches any failure of
        // the block.
        return result!!.getOrThrow()
    }

    private fun waitFor(job: Job) = waitUntil { job.isCompleted }

    /**
     * Each round runs pending main-looper work, then sleeps 10 ms so that background threads such
     * as the HTTP client's can progress.
     */
    private fun waitUntil(condition: () -> Boolean) {
        // After 10,000 ms, which is 10 s, check throws "timed out".
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
