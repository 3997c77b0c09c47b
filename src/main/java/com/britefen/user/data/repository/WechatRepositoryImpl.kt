/*
 * Wraps the WeChat backend for login, logout, account binding, activities, payment and user-info
 * refresh, and saves results into the user and unfinished-order preferences. A payment runs in
 * steps: pay(product) remembers the product, creates a server order tagged with install channel,
 * install age, use count and app signature, stores the trade number, then hands a request to the
 * WeChat SDK. getTradeStatus later polls the server and emits a purchase event once paid, while
 * cancelOrder forgets the product and the saved trade number. Almost every server call gets its
 * user id from getWechatUserId, which throws NotLoginException when nobody is logged in.
 */
package com.britefen.user.data.repository

import android.content.Context
import android.content.pm.PackageManager
import com.britefen.user.data.UserEventRepository
import com.britefen.user.data.api.ActivationCodeService
import com.britefen.user.data.api.UserActivityService
import com.britefen.user.data.api.wechat.WechatService
import com.britefen.user.data.model.LoginEvent
import com.britefen.user.data.model.PayEvent
import com.britefen.user.data.model.PayMethod
import com.britefen.user.data.model.Product
import com.britefen.user.data.model.TimeType
import com.britefen.user.data.model.getDataIfNotNull
import com.britefen.user.data.prefs.NotLoginException
import com.britefen.user.data.prefs.UnFinishedOrderPreference
import com.britefen.user.data.prefs.UserPreference
import com.britefen.user.datastore.User
import com.tencent.mm.opensdk.openapi.IWXAPI
import dagger.Lazy
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import app.logging.LogManager
import pay.PayEventBus
import util.getAppSignatureHash
import kotlin.math.round

class WechatRepositoryImpl(
    private val context: Context,
    private val wechatService: Lazy<WechatService>,
    private val activationCodeService: Lazy<ActivationCodeService>,
    private val userActivityService: Lazy<UserActivityService>,
    private val userPreference: UserPreference,
    private val unFinishedOrderPreference: UnFinishedOrderPreference,
    private val api: IWXAPI,
    private val payEventRepository: Lazy<PayEventBus>,
    private val userEventRepository: Lazy<UserEventRepository>
) : WechatRepository {
    private var product: Product? = null

    override suspend fun login(code: String) =
        wechatService.get().login(code).getDataIfNotNull()

    override suspend fun logout() {
        LogManager.logError("logout start")
        // The id is read before the local logout, so the server call and the Logout event both use
        // the id stored on entry.
        val userWechatId = getWechatUserId()

        userPreference.logout()
        wechatService.get().logout(userWechatId)
        userEventRepository.get().emitLoginEvent(LoginEvent.Logout(userWechatId))

        LogManager.logError("logout finish")
    }

    /**
     * Throws for a null, empty or blank id, so a call made while logged out fails before its
     * request is sent.
     */
    private fun getWechatUserId(): String {
        val userWechatId = userPreference.user.wechatUserId
        if (userWechatId.isNullOrBlank() || userWechatId.isEmpty()) {
            throw NotLoginException
        }
        return userWechatId
    }

    /**
     * Returns null when the server reports failure; on success it fetches fresh user details,
     * saves them and returns them.
     */
    override suspend fun bindAccount(accountName: String): User? {
        val isSuccess = activationCodeService.get()
            .bindAccount(getWechatUserId(), accountName)
            .getDataIfNotNull()
        if (!isSuccess) {
            return null
        }
        return updateUserDetail()
    }

    override suspend fun joinLoginActivity(title: String, content: String, timeType: TimeType): User? {
        val isSuccess = userActivityService.get()
            .createActivity(getWechatUserId(), title, content, timeType.name)
            .getDataIfNotNull()
        if (!isSuccess) {
            return null
        }
        return updateUserDetail()
    }

    override suspend fun pay(product: Product) {
        // Kept so a later paid poll in getTradeStatus can report which product was bought.
        // cancelOrder resets it to null.
        this.product = product
        pay(
            title = product.title,
            price = round(product.priceWithCoupon * 100).toInt(),
            scope = product.scope,
            des = product.timeType.des
        )
    }

    private suspend fun pay(title: String, price: Int, scope: String, des: String) {
        val channel: String =
            try {
                // Falls back to an empty channel when the manifest entry is missing, is not a
                // String, or the package cannot be found.
                context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)?.metaData?.get("install_channel") as? String ?: ""
            } catch (e: PackageManager.NameNotFoundException) {
                ""
            }

        val firstInstallTime = userPreference.firstInstallTimeFlow.first()
        // Whole days since the first install, 0 if the install time is unknown
        val days = if (firstInstallTime != 0L) {
            (System.currentTimeMillis() - firstInstallTime) / (1000 * 60 * 60 * 24)
        } else {
            0L
        }
        val useTimes = userPreference.timesOfUsedFlow.first()
        val signature: String = context.getAppSignatureHash() ?: ""
        val orderInfo =
            wechatService.get().createWechatOrder(getWechatUserId(), title, price, scope, des, channel, useTimes, days, signature)
                .getDataIfNotNull()
        // Held in memory for getToken and saved as the unfinished order. cancelOrder saves an
        // empty string but leaves this field unchanged.
        outTradeNo = orderInfo.outTradeNo
        unFinishedOrderPreference.saveWechatOutTradeNo(orderInfo.outTradeNo)

        LogManager.logDebug("orderInfo is $orderInfo")
        val payReq = orderInfo.toPayRequest()
        LogManager.logDebug(
            "pay result is \n" +
                " appId: ${payReq.appId}, partnerId: ${payReq.partnerId}, prepayId: ${payReq.prepayId}, " +
                "nonStr: ${payReq.nonceStr}, timestamp: ${payReq.timeStamp}, packageValue: ${payReq.packageValue}, sign: ${payReq.sign}"
        )
        // The payment outcome is not awaited here; getTradeStatus is what later confirms it and
        // emits the purchase event.
        api.sendReq(payReq)
    }

    private suspend fun sendBuyEvent() {
        // Does nothing when no product is remembered, so a paid poll after cancelOrder sends
        // no event.
        product?.let {
            payEventRepository.get().events.emit(PayEvent.CompletePurchase(it, PayMethod.Wechat))
        }
    }

    /**
     * Any exception, including NotLoginException, is logged under this tag and reported as not
     * joined rather than rethrown.
     */
    override suspend fun hasJoinedActivity(token: String): Boolean =
        try {
            userActivityService.get().queryActiveState(getWechatUserId(), token).getDataIfNotNull()
        } catch (e: Exception) {
            LogManager.tag("WechatRepositoryImpl")
            LogManager.logException(e)
            false
        }

    /**
     * Returns isPaid. While a product is still remembered, every paid poll emits a
     * CompletePurchase event, so two paid polls emit it twice.
     */
    override suspend fun getTradeStatus(transactionId: String, orderPollRequestCount: Int) =
        coroutineScope {
            val tradeStatus = wechatService.get()
                .queryTradeStatus(getWechatUserId(), transactionId, orderPollRequestCount)
                .getDataIfNotNull()
            if (tradeStatus.isPaid) {
                sendBuyEvent()
            }
            tradeStatus.isPaid
        }

    override suspend fun cancelOrder(tradeNo: String) {
        // The local state is cleared before the server call, so the order is already forgotten
        // even if getWechatUserId or the cancel request throws.
        product = null
        unFinishedOrderPreference.saveWechatOutTradeNo("")

        wechatService.get().cancelOrder(getWechatUserId(), tradeNo)
    }

    override suspend fun queryOrder(tradeOrderNo: String): Boolean {
        val isSuccess = wechatService.get().queryOrder(tradeOrderNo, getWechatUserId()).getDataIfNotNull()
        if (!isSuccess) {
            return false
        }
        // After a successful query, the access token is emptied and the stored user is reset to
        // the default instance.
        userPreference.saveAccessToken("")
        userPreference.saveUser(User.getDefaultInstance())
        return true
    }

    /**
     * isK is passed straight through to queryUserInfo; the converted user is saved before being
     * returned.
     */
    override suspend fun refreshUserInfo(isK: Boolean): User {
        val user = wechatService.get().queryUserInfo(getWechatUserId(), isK)
            .getDataIfNotNull()
            .toUser()
        userPreference.saveUser(user)
        return user
    }

    /**
     * The result is whatever saveUser returns, which bindAccount and joinLoginActivity hand back
     * as their User result. isK is always true here.
     */
    private suspend fun updateUserDetail() =
        wechatService.get().queryUserInfo(getWechatUserId(), isK = true)
            .getDataIfNotNull()
            .toUser()
            .run { userPreference.saveUser(this) }

    /**
     * Set only by pay, so it stays null until this instance has created an order.
     */
    private var outTradeNo: String? = null

    override fun getOutTradeNo(): String? = outTradeNo
}
