/*
 * Shared view model for WeChat login, WeChat Pay, Alipay and activation codes. Each action
 * launches on viewModelScope with its own CoroutineExceptionHandler, and results go out as events
 * through userEventRepository rather than as return values. User, token and unfinished-order state
 * come from preference flows exposed as LiveData. Several synchronous getters read those LiveData
 * values, so they only see data once the LiveData has been observed. A RefreshTokenInvalid failure
 * in the pay and update paths triggers wechatLogout.
 */
package com.britefen.user.ui.login

import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.alipay.sdk.app.PayTask
import com.britefen.user.data.UserEventRepository
import com.britefen.user.data.model.LoginEvent
import com.britefen.user.data.model.PayResultEvent
import com.britefen.user.data.model.Product
import com.britefen.user.data.model.RefreshTokenInvalid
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
import java.text.DateFormat
import java.util.Date
import java.util.TimeZone
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import t8.a_2
import v6.e0_2

@ExperimentalCoroutinesApi
@Keep
abstract class BaseLoginPayViewModel(
    internal val alipayRepository: AlipayRepository,
    internal val userPreference: UserPreference,
    internal val wechatRepository: WechatRepository,
    internal val userEventRepository: UserEventRepository,
    private val unFinishedOrderPreference: UnFinishedOrderPreference,
    private val api: IWXAPI
) : ViewModel() {

    var sourceTag: String? = null

    val tokenLiveData: LiveData<String> = userPreference.tokenFlow().asLiveData()

    val userLiveData: LiveData<User> = userPreference.userFlow().asLiveData()

    val unFinishedOrderLiveData: LiveData<UnFinishedOrder?> =
        unFinishedOrderPreference.unFinishedOrderFlow().asLiveData()

    /**
     * flatMapLatest restarts the token collection on each new user, so every emitted pair holds
     * the latest user with the latest token.
     */
    val userAndTokenLiveData: LiveData<Pair<User, String>> =
        userPreference.userFlow().flatMapLatest { user ->
            userPreference.tokenFlow().map {
                Pair(user, it)
            }
        }.asLiveData()

    val loginResultEvent =
        userEventRepository.loginResultLiveData()

    val payResultEvent =
        userEventRepository.payResultLiveData()

    /**
     * Recomputed on each user emission; it stays empty until userLiveData has a value.
     */
    val isVipLiveData: LiveData<Boolean> = Transformations.map(userLiveData) { it.isVip() }

    /*
    * 微信支付
    * */
    fun wechatPay(
        product: Product
    ) = viewModelScope.launch(
        e0_2.b
                + CoroutineExceptionHandler { _, it ->
            a_2.a.c("msg: ${it.message}")

            // Handlers are not suspend functions, so the logout and the event emission each start
            // a new coroutine.
            if (it is RefreshTokenInvalid) {
                wechatLogout()
            }

            viewModelScope.launch(e0_2.b) {
                // Any failure after launch is reported as uncertain, not failed, keyed by whatever
                // trade number wechatOutTradeNo yields at that moment.
                userEventRepository.emitPayResultEvent(PayResultEvent.Uncertainty.WeChat(wechatOutTradeNo))
            }
        }) {
        wechatRepository.pay(product)
    }

    fun resolveWechatPayResponse(
        payResp: PayResp
    ) = viewModelScope.launch(
        e0_2.b
                + CoroutineExceptionHandler { _, it ->
            a_2.a.c("msg: ${it.message}")

            if (it is RefreshTokenInvalid) {
                wechatLogout()
            }

            viewModelScope.launch(e0_2.b) {
                userEventRepository.emitPayResultEvent(PayResultEvent.Uncertainty.WeChat(wechatOutTradeNo))
            }
        }
    ) {
        // errCode values -2, -1 and anything other than 0 all end in wechatPayFailed, which clears
        // the trade cache and emits Failed.
        when (payResp.errCode) {
            // user cancelled
            -2 -> {
                wechatPayFailed(wechatOutTradeNo)
            }
            // general error
            -1 -> {
                wechatPayFailed(wechatOutTradeNo)
            }
            // success
            0 -> {
                // Passes 10 here, where checkWechatPayResult and checkAlipayResult pass 3. A false
                // result keeps the trade cache and reports Uncertainty so it can be checked again
                // later.
                val result = wechatRepository.getTradeStatus(wechatOutTradeNo, 10)
                if (!result) {
                    userEventRepository.emitPayResultEvent(PayResultEvent.Uncertainty.WeChat(wechatOutTradeNo))
                    return@launch
                }

                // The user refresh runs before Success is emitted. If it throws, the handler emits
                // Uncertainty instead and the cache is not cleared.
                getUserInfo()
                wechatRepository.clearTradeCache(wechatOutTradeNo)
                userEventRepository.emitPayResultEvent(PayResultEvent.Success)
            }
            else -> {
                wechatPayFailed(wechatOutTradeNo)
            }
        }
    }

    fun alipay(payTask: PayTask, product: Product) =
        viewModelScope.launch(
            e0_2.b
                    + CoroutineExceptionHandler { _, it ->
                if (it is RefreshTokenInvalid) {
                    wechatLogout()
                }
                a_2.a.i("msg: ${it.message}")

                viewModelScope.launch(e0_2.b) {
                    // The trade number comes from the repository's stored pay response; with none
                    // stored, an empty string is sent.
                    val outTradeNo = alipayRepository.getPayResponse()?.outTradeNo ?: ""
                    userEventRepository.emitPayResultEvent(PayResultEvent.Uncertainty.Alipay(outTradeNo))
                }
            }
        ) {
            alipayRepository.pay(payTask, product)
        }

    fun checkAlipayResult(outTradeNo: String?) =
        viewModelScope.launch(
            e0_2.b
                    + CoroutineExceptionHandler { _, it ->
                if (it is RefreshTokenInvalid) {
                    wechatLogout()
                }
                viewModelScope.launch(e0_2.b) {
                    // Unlike the WeChat check, any exception here is treated as a definite failure
                    // and also clears the order cache.
                    alipayPayFailed()
                }
            }
        ) {
            if (outTradeNo == null) {
                alipayPayFailed()
                return@launch
            }

            val result = alipayRepository.getTradeStatus(outTradeNo, 3)
            if (!result) {
                alipayPayFailed()
                return@launch
            }

            getUserInfo()
            userEventRepository.emitPayResultEvent(PayResultEvent.Success)
            // Clears with null, the same argument alipayPayFailed uses, rather than the specific
            // outTradeNo.
            alipayRepository.clearOrderInfoCache(null)
        }

    fun clearAlipayPayCacheInfo(
        outTradeNo: String
    ) = viewModelScope.launch(e0_2.b) {
        alipayRepository.clearOrderInfoCache(outTradeNo)
    }

    fun clearWechatTradeCacheInfo(
        outTradeNo: String
    ) = viewModelScope.launch(e0_2.b) {
        wechatRepository.clearTradeCache(outTradeNo)
    }

    fun wechatLogin() {
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "wechat_sdk_demo_test"

        // Only sends the auth request; the resulting code comes back separately and must be passed
        // to login.
        api.sendReq(req)
    }

    private fun loginFailed(errMsg: String) =
        viewModelScope.launch(e0_2.b) {
            userEventRepository.emitLoginEvent(LoginEvent.LoginFailed(errMsg))
        }

    /**
     * A SocketTimeoutException gets a fixed message, and any other exception uses its message or
     * an empty string. Either way the UI receives a LoginFailed event.
     */
    private val loginExceptionHandler = CoroutineExceptionHandler { _, e ->
        e.printStackTrace()
        if (e is SocketTimeoutException) {
            a_2.a.c("请求超时")
            loginFailed("请求超时")
        } else {
            loginFailed(e.message ?: "")
        }
    }

    fun login(authCode: String?) = viewModelScope.launch(
        e0_2.b + loginExceptionHandler
    ) {
        a_2.a.j("WechatViewModel")
        a_2.a.f("login start")
        if (authCode != null) {
            val data = wechatRepository.login(authCode)
            val user = data.user.toUser()
            // The token and the user are both saved before LoginSuccess is emitted, so observers
            // reacting to the event can read both from preferences.
            userPreference.saveToken(data.token.accessToken)
            userPreference.saveUser(user)
            userEventRepository.emitLoginEvent(LoginEvent.LoginSuccess(user))
        } else {
            // The failure event is launched as its own coroutine, so the two log calls after it do
            // not wait for the emission.
            loginFailed("微信的授权码为空")
            a_2.a.j("WechatViewModel")
            a_2.a.f("code is null,  login failed")
        }
    }

    fun updateUserInfoOnceADay() = viewModelScope.launch(e0_2.b) {
        val lastUpdateTime = userPreference.lastUpdateTime()
        val currentTime = System.currentTimeMillis()
        val timeZone = TimeZone.getDefault()

        // The first check rejects any gap of a full day or more in either direction. A clock moved
        // backwards by less than a day still counts as near.
        var isTheSameDay =
            currentTime - lastUpdateTime < 24 * 60 * 60 * 1000 && currentTime - lastUpdateTime > -24 * 60 * 60 * 1000
        // Both times are shifted by the default zone's offset and divided into whole local days.
        // Example with an offset of +8h (28,800,000): last 57,600,000 → 86,400,000 / 86,400,000 =
        // day 1, current 100,000,000 → 128,800,000 / 86,400,000 = day 1. The days match and the
        // gap is under a day, so no update runs.
        isTheSameDay =
            isTheSameDay && (lastUpdateTime + timeZone.getOffset(lastUpdateTime)) / (24 * 60 * 60 * 1000) == (currentTime + timeZone.getOffset(
                currentTime
            )) / (24 * 60 * 60 * 1000)

        if (!isTheSameDay) {
            a_2.a.f("not same day ,update user info")
            updateUserInfo()
        } else {
            a_2.a.c("is same day, do not update user info")
        }
    }

    /**
     * Other failures are handled silently, and the fetched user is not used here.
     */
    fun updateUserInfo() = viewModelScope.launch(
        e0_2.b + CoroutineExceptionHandler { _, it ->
            if (it is RefreshTokenInvalid) {
                wechatLogout()
            }
        }
    ) {
        wechatRepository.fetchUserInfo(true)
    }

    /**
     * Used only after a confirmed payment. Its exceptions propagate to the caller's handler, which
     * decides between the Uncertainty and Failed outcomes.
     */
    private suspend fun getUserInfo() {
        val newUser = wechatRepository.fetchUserInfo(true)
        a_2.a.f(
            "购买成功, 获取新的用户信息: ${newUser.nickName}, " +
                    "scope: ${newUser.scope}, expiredTime: ${
                        DateFormat.getDateInstance(
                            DateFormat.FULL
                        ).format(Date(newUser.expirationTime))
                    }"
        )
    }

    /**
     * The default value is read when the call is made. An empty value ends at once with a Failed
     * event without querying the trade status.
     */
    fun checkWechatPayResult(outTradeNo: String = wechatOutTradeNo) =
        viewModelScope.launch(
            e0_2.b
                    + CoroutineExceptionHandler { _, it ->
                if (it is RefreshTokenInvalid) {
                    wechatLogout()
                }
                viewModelScope.launch(e0_2.b) {
                    userEventRepository.emitPayResultEvent(PayResultEvent.Uncertainty.WeChat(wechatOutTradeNo))
                }
            }
        ) {
            if (outTradeNo.isEmpty()) {
                wechatPayFailed("")
                return@launch
            }

            // Unlike resolveWechatPayResponse, an unconfirmed status here counts as Failed and
            // clears the trade cache.
            val result = wechatRepository.getTradeStatus(outTradeNo, 3)
            if (!result) {
                wechatPayFailed(outTradeNo)
                return@launch
            }

            getUserInfo()
            wechatRepository.clearTradeCache(outTradeNo)
            userEventRepository.emitPayResultEvent(PayResultEvent.Success)
        }

    /**
     * The callback runs only if logout finishes without throwing. Any exception is printed and
     * swallowed, so callers get no failure signal.
     */
    fun wechatLogout(callback: (() -> Unit)? = null) = viewModelScope.launch(e0_2.b) {
        try {
            wechatRepository.logout()
            callback?.invoke()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private suspend fun wechatPayFailed(outTradeNo: String) {
        wechatRepository.clearTradeCache(outTradeNo)
        userEventRepository.emitPayResultEvent(PayResultEvent.Failed)
    }

    private suspend fun alipayPayFailed() {
        alipayRepository.clearOrderInfoCache(null)
        userEventRepository.emitPayResultEvent(PayResultEvent.Failed)
    }

    /*
    * 激活码
    * */
    fun activeCode(code: String): Job {
        // Failures reach only ActiveCodeExceptionHandler, so no pay or login event is emitted for
        // them.
        return viewModelScope.launch(e0_2.b + ActiveCodeExceptionHandler()) {
            wechatRepository.activeCode(code)
        }
    }

    fun isLogin(): Boolean {
        // Returns false while userLiveData holds no value yet, for example before it has been
        // observed.
        return userLiveData.value?.isLogin() ?: false
    }

    fun isVip(): Boolean {
        return userLiveData.value?.isVip() ?: false
    }

    /**
     * Takes the repository's cached number first, then the persisted unfinished order, and falls
     * back to an empty string.
     */
    val wechatOutTradeNo: String
        get() {
            return wechatRepository.cachedOutTradeNo()
                ?: unFinishedOrderLiveData.value?.wechatOutTradeNo
                ?: ""
        }

    val userNickName: String?
        get() {
            return userLiveData.value?.nickName
        }

    companion object {
        /**
         * Also used as the tag by ActiveCodeExceptionHandler.
         */
        @JvmStatic
        val TAG = BaseLoginPayViewModel::class.java.simpleName
    }
}
