/*
 * Coordinates WeChat sign-in, account deletion and payments through Alipay and WeChat, and exposes
 * the user, token, VIP status and unfinished order as LiveData built from preference flows. The
 * public methods launch coroutines on one shared scope and call the repositories. They report
 * outcomes by emitting login, pay and delete-account events through userEventRepository, not by
 * returning values. WeChat authorization takes two steps: wechatLogin or deleteAccount sends a
 * request that records a random state and a pending action, and verifyAuthCode later checks the
 * returned state and dispatches to login or account deletion.
 */
package com.britefen.user.ui.login

import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import dispatchers.AppDispatchers
import coroutine.CoroutineHelper
import util2.hasValidId
import util2.isNotExpired
import app.logging.LogManager
import com.alipay.sdk.app.PayTask
import com.britefen.user.data.UserEventRepository
import com.britefen.user.data.model.DeleteAccountEvent
import com.britefen.user.data.model.LoginEvent
import com.britefen.user.data.model.PayResultEvent
import com.britefen.user.data.model.Product
import com.britefen.user.data.prefs.UnFinishedOrderPreference
import com.britefen.user.data.prefs.UserPreference
import com.britefen.user.data.repository.AlipayRepository
import com.britefen.user.data.repository.WechatRepository
import com.britefen.user.datastore.UnFinishedOrder
import com.britefen.user.datastore.User
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import java.net.SocketTimeoutException
import java.net.URLDecoder
import java.net.URLEncoder
import java.security.SecureRandom
import java.text.DateFormat
import java.util.Date
import java.util.TimeZone
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@Keep
@Singleton
@ExperimentalCoroutinesApi
class LoginPayManager @Inject constructor(
    private val alipayRepository: AlipayRepository,
    private val userPreference: UserPreference,
    private val wechatRepository: WechatRepository,
    private val userEventRepository: UserEventRepository,
    unFinishedOrderPreference: UnFinishedOrderPreference,
    private val api: IWXAPI,
) {

    /**
     * Every launch in this class runs in this one scope, so its cancellation and lifetime come
     * from CoroutineHelper.createScope and not from any screen.
     */
    val viewModelScope: CoroutineScope = CoroutineHelper.createScope()

    val tokenLiveData: LiveData<String?> =
        userPreference.tokenFlow.asLiveData()

    val userLiveData: LiveData<User> =
        userPreference.userFlow.asLiveData()

    val unFinishedOrderLiveData: LiveData<UnFinishedOrder?> =
        unFinishedOrderPreference.orderFlow.asLiveData()

    /**
     * flatMapLatest restarts the token collection each time a new user arrives, so every pair
     * holds the latest user with each token that follows; nothing is emitted until userFlow emits
     * once.
     */
    val userAndTokenLiveData: LiveData<Pair<User?, String?>> =
        userPreference.userFlow
            .flatMapLatest { user ->
                userPreference.tokenFlow.map { token ->
                    Pair(user, token)
                }
            }
            .asLiveData()

    val loginResultEvent = userEventRepository.loginResultEvent
    val payResultEvent = userEventRepository.payResultEvent

    /**
     * Re-evaluated only when a new user is emitted, not as the clock passes the expiration time.
     */
    val isVipLiveData: LiveData<Boolean> = userLiveData.map { it.isNotExpired() }

    /**
     * Holds the raw, unencoded state of the most recent auth request; each new request overwrites
     * it, so only the latest request's callback can pass verifyAuthCode.
     */
    private var wechatAuthState: String? = null
    private var wechatAuthAction: String? = null

    var sourceTag: String? = null

    /**
     * Reads the LiveData's current value, which stays null until the LiveData has had an active
     * observer; in that case this returns null, and isLogin and isVip return false.
     */
    val userNickName: String?
        get() = userLiveData.value?.nickName

    /**
     * 获取待支付的微信订单号
     */
    val wechatOutTradeNo: String
        get() = wechatRepository.getOutTradeNo() ?: unFinishedOrderLiveData.value?.wechatOutTradeNo ?: ""

    val isLogin: Boolean
        get() = userLiveData.value?.hasValidId() ?: false

    val isVip: Boolean
        get() = userLiveData.value?.isNotExpired() ?: false

    val isWechatInstalled: Boolean
        get() = api.isWXAppInstalled


    /**
     * 支付宝支付失败处理
     */
    private suspend fun alipayPayFailed() {
        // Clears the cached order info with a null trade number before reporting Failed.
        alipayRepository.clearOrderInfoCache(null)
        userEventRepository.emitPayResult(PayResultEvent.Failed)
    }

    /**
     * 刷新用户信息
     */
    private suspend fun getUserInfo() {
        val newUser = wechatRepository.refreshUserInfo(true)
        // The refreshed user is only logged here; its expirationTime is taken as epoch
        // milliseconds and formatted as a full date in the default locale.
        LogManager.tree.info(
            "购买成功, 获取新的用户信息: ${newUser.nickName}, scope: ${newUser.scope}, expiredTime: ${
                DateFormat.getDateInstance(
                    DateFormat.FULL
                ).format(
                    Date(newUser.expirationTime)
                )
            }"
        )
    }

    /**
     * login
     */
    private suspend fun login(code: String) {
        // Saves the access token before the user, then emits LoginSuccess; an exception at any
        // step, including while saving, ends in LoginFailed even if the token was already stored.
        try {
            val logger = LogManager.tree
            logger.setTag("WechatViewModel")
            logger.info("login start authCode: $code")
            val loginRsp = wechatRepository.login(code)
            val vipUser = loginRsp.user.toUser()
            userPreference.saveAccessToken(loginRsp.token.accessToken)
            userPreference.saveUser(vipUser)

            userEventRepository.emitLoginEvent(LoginEvent.LoginSuccess(vipUser))
        } catch (e: Exception) {
            e.printStackTrace()
            // A timeout gets a fixed message; any other exception passes on its message, or an
            // empty string when the message is null.
            if (e is SocketTimeoutException) {
                "请求超时".let {
                    LogManager.tree.error(it)
                    loginFailed(it)
                }
            } else {
                loginFailed(e.message.orEmpty())
            }
        }
    }

    /**
     * Launches its own coroutine and returns the Job at once, so callers continue and the failure
     * event is emitted asynchronously.
     */
    private fun loginFailed(message: String) = viewModelScope.launch(AppDispatchers.main) {
        userEventRepository.emitLoginEvent(LoginEvent.LoginFailed(message))
    }

    private fun sendWechatAuthRequest(loginAction: String) {
        // Example state: "wechat$-5120334$WECHAT_AUTH_ACTION_LOGIN". The random long makes each
        // request distinct, and the suffix records the action.
        wechatAuthState = "wechat" + '$' + SecureRandom().nextLong() + '$' + loginAction
        wechatAuthAction = loginAction
        val request = SendAuth.Req()
        request.scope = "snsapi_userinfo"
        // The state is URL-encoded because it contains '$'; verifyAuthCode decodes the returned
        // value before comparing it with the raw wechatAuthState.
        request.state = URLEncoder.encode(wechatAuthState, "UTF-8")
        api.sendReq(request)
    }

    /**
     * 微信支付失败处理
     */
    private suspend fun wechatPayFailed(outTradeNo: String) {
        // Cancels the order before reporting Failed; an empty trade number is passed on as it is.
        wechatRepository.cancelOrder(outTradeNo)
        userEventRepository.emitPayResult(PayResultEvent.Failed)
    }

    /**
     * Any exception is only printed; no event is emitted for binding.
     */
    fun activeCode(code: String) = viewModelScope.launch(
        AppDispatchers.main + CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
        }
    ) {
        wechatRepository.bindAccount(code)
    }


    /**
     * Emits nothing on success. If pay throws, the handler, which cannot suspend, launches a new
     * coroutine that reports Uncertainty.Alipay with the cached response's trade number, or "" if
     * none is cached.
     */
    fun alipay(
        payTask: PayTask,
        product: Product
    ) = viewModelScope.launch(AppDispatchers.main + CoroutineExceptionHandler { _, _ ->
        viewModelScope.launch {
            val outTradeNo = alipayRepository.getPayResponse()?.outTradeNo ?: ""
            userEventRepository.emitPayResult(PayResultEvent.Uncertainty.Alipay(outTradeNo))
        }
    }) {
        alipayRepository.pay(payTask, product)
    }


    /**
     * 支付宝支付结果核查
     */
    fun checkAlipayResult(outTradeNo: String?) =
        viewModelScope.launch(AppDispatchers.main + CoroutineExceptionHandler { _, _ ->
            viewModelScope.launch {
                alipayPayFailed()
            }
        }) {
            // A null trade number is reported as a failure without any status query.
            if (outTradeNo == null) {
                alipayPayFailed()
                return@launch
            }
            val payState = alipayRepository.getTradeStatus(outTradeNo, 3)
            if (!payState) {
                alipayPayFailed()
                return@launch
            }
            // Success is emitted only after the user refresh returns; an exception in the refresh
            // or in any later step reaches the handler, which reports Failed.
            getUserInfo()
            userEventRepository.emitPayResult(PayResultEvent.Success)
            alipayRepository.clearOrderInfoCache(null)
        }

    /**
     * 确定微信支付结果
     */
    fun checkWechatPayResult(
        outTradeNo: String = wechatOutTradeNo
    ) = viewModelScope.launch(AppDispatchers.main + CoroutineExceptionHandler { _, _ ->
        viewModelScope.launch {
            // The handler reports the current wechatOutTradeNo, which can differ from the
            // outTradeNo argument.
            userEventRepository.emitPayResult(PayResultEvent.Uncertainty.WeChat(wechatOutTradeNo))
        }
    }) {
        // The default argument is read from wechatOutTradeNo at call time, which falls back to ""
        // when neither the repository nor the unfinished order holds a number.
        if (outTradeNo.isEmpty()) {
            wechatPayFailed("")
            return@launch
        }
        val payState = wechatRepository.getTradeStatus(outTradeNo, 3)
        if (!payState) {
            wechatPayFailed(outTradeNo)
            return@launch
        }
        getUserInfo()
        // cancelOrder is called on both the success path and the failure path.
        wechatRepository.cancelOrder(outTradeNo)
        userEventRepository.emitPayResult(PayResultEvent.Success)
    }


    fun clearAlipayPayCacheInfo(outTradeNo: String) = viewModelScope.launch(AppDispatchers.main) {
        alipayRepository.clearOrderInfoCache(outTradeNo)
    }

    /**
     * 清除微信交易维护信息
     */
    fun clearWechatTradeCacheInfo(outTradeNo: String) = viewModelScope.launch(AppDispatchers.main) {
        wechatRepository.cancelOrder(outTradeNo)
    }

    /**
     * Only starts WeChat authorization; the deletion itself runs in the private overload once
     * verifyAuthCode receives the code.
     */
    fun deleteAccount() {
        sendWechatAuthRequest(WECHAT_AUTH_ACTION_DELETE_ACCOUNT)
    }

    private suspend fun deleteAccount(code: String) {
        try {
            // The outcome depends solely on queryOrder's boolean; any exception is reported as
            // Failed.
            if (wechatRepository.queryOrder(code)) {
                userEventRepository.emitDeleteAccountEvent(DeleteAccountEvent.Success)
            } else {
                userEventRepository.emitDeleteAccountEvent(DeleteAccountEvent.Failed)
            }
        } catch (e: Exception) {
            userEventRepository.emitDeleteAccountEvent(DeleteAccountEvent.Failed)
            e.printStackTrace()
        }
    }

    /***
     * 解析微信支付结果
     */
    fun resolveWechatPayResponse(payResp: PayResp) =
        viewModelScope.launch(AppDispatchers.main + CoroutineExceptionHandler { _, _ ->
            viewModelScope.launch {
                userEventRepository.emitPayResult(PayResultEvent.Uncertainty.WeChat(wechatOutTradeNo))
            }
        }) {
            // errCode 0 leads to a status check; every non-zero code, such as -1 or -2, goes
            // straight to wechatPayFailed.
            when (payResp.errCode) {
                0 -> {
                    // Each use of wechatOutTradeNo re-runs its getter, which tries the repository
                    // first, then the persisted unfinished order, then "".
                    val payState = wechatRepository.getTradeStatus(wechatOutTradeNo, 10)
                    // 未能确定微信交易的状态，引导用户到确认
                    if (!payState) {
                        userEventRepository.emitPayResult(PayResultEvent.Uncertainty.WeChat(wechatOutTradeNo))
                        return@launch
                    }
                    getUserInfo()
                    wechatRepository.cancelOrder(wechatOutTradeNo)
                    userEventRepository.emitPayResult(PayResultEvent.Success)
                }
                else -> { // -1 失败，-2取消
                    wechatPayFailed(wechatOutTradeNo)
                }
            }
        }

    /**
     * 更新微信用户信息
     */
    fun updateUserInfo() = viewModelScope.launch(
        AppDispatchers.main + CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
        }
    ) {
        wechatRepository.refreshUserInfo(true)
    }

    /**
     * 间隔超过24小时或跨天才会更新用户信息。
     */
    fun updateUserInfoOnceADay() = viewModelScope.launch(AppDispatchers.main) {
        val latestUpdateTime = userPreference.getLastUpdateUserInfoTime()
        val now = System.currentTimeMillis()
        val defaultZoneId: TimeZone = TimeZone.getDefault()

        // 计算时间差（毫秒）
        val timeDifference = latestUpdateTime - now

        // 判断时间差是否大于等于24小时
        val is24HoursOrLonger =
            timeDifference >= 24 * 60 * 60 * 1000 || timeDifference <= -24 * 60 * 60 * 1000

        if (is24HoursOrLonger) { // 间隔大于24小时
            "not same day ,update user info".let {
                LogManager.tree.info(it)
            }
            // updateUserInfo launches a separate coroutine, so this returns without waiting for
            // the refresh.
            updateUserInfo()
            return@launch
        }
        // Adds the zone offset at that instant, which accounts for daylight saving, and then
        // divides to get a local day number. At UTC+8, an update at 23:00 and a check at 01:00 the
        // next day differ by only 2 hours but fall on different day numbers, so the refresh still
        // runs.
        val latestUpdateDay =
            (latestUpdateTime + defaultZoneId.getOffset(latestUpdateTime)) / (24 * 60 * 60 * 1000)

        val nowDay = (now + defaultZoneId.getOffset(now)) / (24 * 60 * 60 * 1000)

        // 判断是否为同一天
        val isSameDay: Boolean = latestUpdateDay == nowDay
        if (!isSameDay) { // 跨天
            "not same day ,update user info".let {
                LogManager.tree.info(it)
            }
            updateUserInfo()
        } else {
            "is same day, do not update user info".let {
                LogManager.tree.error(it)
            }
        }
    }

    fun verifyAuthCode(
        code: String?, state: String?
    ) =
        viewModelScope.launch(AppDispatchers.main) {
            // A null code reports failure and leaves wechatAuthAction set.
            if (code == null) {
                "微信的授权码为空".let {
                    loginFailed(it)
                }
                val logger = LogManager.tree
                logger.setTag("WechatViewModel")
                logger.info("code is null,  login failed")
                return@launch
            }
            // The decoded state must equal the state of the latest request exactly; on a mismatch
            // this returns before the pending action is cleared.
            if (URLDecoder.decode(state, "UTF-8") != wechatAuthState) {
                "auth state is not correct".let {
                    loginFailed(it)
                }
                val logger = LogManager.tree
                logger.setTag("WechatViewModel")
                logger.error("auth state is not correct")
                return@launch
            }
            // If the action is null or unknown, no branch runs and no event is emitted.
            when (wechatAuthAction) {
                WECHAT_AUTH_ACTION_LOGIN -> {
                    // 登录
                    login(code)
                }
                WECHAT_AUTH_ACTION_DELETE_ACCOUNT -> {
                    // 删除账户
                    deleteAccount(code)
                }
            }
            // Clearing the action makes a repeated callback a no-op: its state still matches, but
            // no branch matches a null action.
            wechatAuthAction = null
        }

    fun wechatLogin() {
        sendWechatAuthRequest(WECHAT_AUTH_ACTION_LOGIN)
    }

    /**
     * afterLogout runs on the main dispatcher and only if logout does not throw; exceptions are
     * only printed.
     */
    fun wechatLogout(afterLogout: (() -> Unit)? = null) = viewModelScope.launch(AppDispatchers.main) {
        try {
            wechatRepository.logout()
            afterLogout?.invoke()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 调起微信支付
     */
    fun wechatPay(product: Product) = viewModelScope.launch(AppDispatchers.main + CoroutineExceptionHandler { _, _ ->
        viewModelScope.launch {
            userEventRepository.emitPayResult(PayResultEvent.Uncertainty.WeChat(wechatOutTradeNo))
        }
    }) {
        wechatRepository.pay(product)
    }

    companion object {
        const val TAG = "LoginPayManager"
        /**
         * Stored in wechatAuthAction and appended to the auth state, so verifyAuthCode can tell
         * login requests from deletion requests.
         */
        private const val WECHAT_AUTH_ACTION_LOGIN = "WECHAT_AUTH_ACTION_LOGIN"
        private const val WECHAT_AUTH_ACTION_DELETE_ACCOUNT = "WECHAT_AUTH_ACTION_DELETE_ACCOUNT"
    }

}
