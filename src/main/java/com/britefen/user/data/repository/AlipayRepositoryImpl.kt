/*
 * Runs an Alipay purchase from start to finish and keeps the current order, product and login
 * token in memory. pay stores the product and calls doPay. doPay asks the server for signed order
 * info, caches it, records its trade number as unfinished, and runs PayTask.payV2. If the SDK
 * result fails, it cancels the order and emits Failed. Otherwise it polls getTradeStatus up to 10
 * times. On TRADE_SUCCESS it emits a purchase event, refreshes the WeChat user, cancels the cached
 * order and emits Success. Any other result emits Uncertainty and keeps the cached order and saved
 * trade number. Every server call needs a non-blank WeChat user id.
 */
package com.britefen.user.data.repository

import android.content.Context
import android.content.pm.PackageManager
import android.text.format.DateUtils
import com.alipay.sdk.app.PayTask
import com.britefen.user.data.UserEventRepository
import com.britefen.user.data.api.alipay.AlipayService
import com.britefen.user.data.model.AlipayOrderInfoResponse
import com.britefen.user.data.model.AlipayPayResponseWrapper
import com.britefen.user.data.model.AlipayPayResult
import com.britefen.user.data.model.AlipayTokenModel
import com.britefen.user.data.model.PayEvent
import com.britefen.user.data.model.PayMethod
import com.britefen.user.data.model.PayResultEvent
import com.britefen.user.data.model.Product
import com.britefen.user.data.model.getDataIfNotNull
import com.britefen.user.data.prefs.NotLoginException
import com.britefen.user.data.prefs.UnFinishedOrderPreference
import com.britefen.user.data.prefs.UserPreference
import com.google.gson.Gson
import app.logging.LogManager
import util.getAppSignatureHash
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.firstOrNull
import pay.PayEventBus

class AlipayRepositoryImpl(
    private val context: Context,
    private val alipayService: dagger.Lazy<AlipayService>,
    private val userPreference: UserPreference,
    private val userEventRepository: UserEventRepository,
    private val wechatRepository: WechatRepository,
    private val unFinishedOrderPreference: UnFinishedOrderPreference,
    private val payEventRepository: PayEventBus,
) : AlipayRepository {

    /**
     * Set by pay and never cleared, so a later direct getTradeStatus call can still emit a
     * purchase event for the last product paid for.
     */
    private var product: Product? = null

    /**
     * Does nothing when product is null, for example when getTradeStatus is called before any pay.
     */
    private suspend fun sendBuyEvent() {
        LogManager.e("sendBuyEvent, $product")
        product?.let {
            payEventRepository.events.emit(PayEvent.CompletePurchase(it, PayMethod.Alipay))
        }
    }

    override suspend fun authInfo(): String {
        val response = alipayService.get().authInfo(getWechatUserId())
        return response.getDataIfNotNull()
    }

    /**
     * Throws NotLoginException both when the id is null and when it is blank, such as an empty or
     * all-space string.
     */
    private fun getWechatUserId(): String {
        val wechatUserId = userPreference.user.wechatUserId ?: throw NotLoginException
        return wechatUserId.takeIf { it.isNotBlank() } ?: throw NotLoginException
    }

    private val gson = lazy { Gson() }

    private var tokenModel: AlipayTokenModel? = null

    /**
     * Set by doPay and reset to null only inside clearOrderInfoCache, after the server cancel call
     * returns.
     */
    private var orderInfoResponse: AlipayOrderInfoResponse? = null

    private val TAG = AlipayRepositoryImpl::class.java.simpleName

    private suspend fun doPay(
        payTask: PayTask,
        title: String,
        price: Double,
        scope: String,
        timeType: String
    ): Boolean {
        val alipayOrderInfoResponse = orderInfo(title, price, scope, timeType)
        orderInfoResponse = alipayOrderInfoResponse
        // Saved before payV2 runs, so the number stays recorded until clearOrderInfoCache resets
        // it to empty; the Uncertainty path never resets it.
        unFinishedOrderPreference.saveAlipayOutTradeNo(alipayOrderInfoResponse.outTradeNo)
        val alipayPayResult = payTask.payV2(alipayOrderInfoResponse.orderInfo, true)
            .let { AlipayPayResult.create(it) }
        // Parsed before the success check, so a result string that does not parse throws even on
        // the failure path.
        val alipayPayResultWrapper = gson.value
            .fromJson(alipayPayResult.result, AlipayPayResponseWrapper::class.java)
        LogManager.t(TAG)
        LogManager.i("alipayPayResult1 is $alipayPayResultWrapper ")
        if (!alipayPayResult.isSuccess) {
            // Passing null makes the cancel use the cached trade number that was set a few lines
            // above.
            clearOrderInfoCache(null)
            userEventRepository.emitPayResult(PayResultEvent.Failed)
            LogManager.t(TAG)
            LogManager.e("pay failed , $alipayPayResult")
            return false
        }
        LogManager.t(TAG)
        LogManager.i("用户支付操作完成,  去服务器查询支付结果")
        // Uses the trade number from the SDK's result JSON, while the Uncertainty event below
        // carries the number from the server's order response.
        val tradeSuccess = getTradeStatus(
            alipayPayResultWrapper.response.out_trade_no,
            10
        )
        // Called "uncertain" rather than failed, because 10 failed polls may only mean the server
        // has not yet seen the payment.
        if (!tradeSuccess) {
            LogManager.t(TAG)
            LogManager.w("交易失败,或者是没有查询到交易状态")
            userEventRepository.emitPayResult(
                PayResultEvent.Uncertainty.Alipay(alipayOrderInfoResponse.outTradeNo)
            )
            return false
        }
        LogManager.t(TAG)
        LogManager.i("交易成功完成")
        // The user info is refreshed before the cancel call and the Success event, so listeners of
        // Success can read the updated user.
        wechatRepository.refreshUserInfo(true)
        clearOrderInfoCache(null)
        userEventRepository.emitPayResult(PayResultEvent.Success)
        return true
    }

    /**
     * The saved trade number is always reset first. If neither the argument nor the cache holds a
     * number, no request is made. If the cancel call or the login check throws, orderInfoResponse
     * keeps its value.
     */
    override suspend fun clearOrderInfoCache(outTradeNo: String?) {
        unFinishedOrderPreference.saveAlipayOutTradeNo("")
        val outTradeNo = outTradeNo ?: orderInfoResponse?.outTradeNo
        if (outTradeNo != null) {
            alipayService.get().cancelOrder(getWechatUserId(), outTradeNo)
            orderInfoResponse = null
        }
    }

    override fun getPayResponse(): AlipayOrderInfoResponse? {
        return orderInfoResponse
    }

    override fun getToken(): String? {
        return tokenModel?.accessToken
    }

    override suspend fun getTradeStatus(outTradeNo: String, retryCount: Int): Boolean =
        coroutineScope {
            // Polls with a one-second pause between attempts and stops at the first TRADE_SUCCESS.
            // A retryCount of zero or less returns false without any request.
            repeat(retryCount) { attempt ->
                if (attempt > 0) delay(DateUtils.SECOND_IN_MILLIS)
                val tradeStatus = alipayService.get().tradeStatus(getWechatUserId(), outTradeNo)
                    .getDataIfNotNull<String>()
                // For example, with retryCount 10 and success on the third attempt, two one-second
                // pauses pass and the purchase event is emitted once.
                if (tradeStatus == "TRADE_SUCCESS") {
                    sendBuyEvent()
                    return@coroutineScope true
                }
            }
            false
        }

    /**
     * The token lives only in memory; logout just nulls it, with no server call.
     */
    override suspend fun login(authCode: String): AlipayTokenModel {
        return alipayService.get().login(authCode)
            .getDataIfNotNull<AlipayTokenModel>()
            .also {
                tokenModel = it
            }
    }

    override suspend fun logout() {
        tokenModel = null
    }

    override suspend fun orderInfo(
        title: String,
        price: Double,
        scope: String,
        timeTye: String
    ): AlipayOrderInfoResponse {
        LogManager.t(TAG)
        LogManager.d("get order info start-----------------")
        // The channel becomes an empty string when the meta-data key is absent, is not a String,
        // or the package lookup fails.
        val channel = try {
            context.packageManager.getApplicationInfo(
                context.packageName, PackageManager.GET_META_DATA
            ).metaData?.get("install_channel") as? String ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
        val firstInstallTime = userPreference.firstInstallTimeFlow.firstOrNull() ?: 0L
        // An unknown install time, 0, is treated as installed today.
        val timeDiff = if (firstInstallTime == 0L) 0L
        else System.currentTimeMillis() - firstInstallTime
        // Integer division rounds down: installed 36 hours ago gives 129,600,000 ms, which is 1
        // day.
        val days = (timeDiff / DateUtils.DAY_IN_MILLIS).toLong()
        LogManager.t(TAG)
        LogManager.d("firstInstallTime $firstInstallTime")

        val timesOfUsed = userPreference.timesOfUsedFlow.firstOrNull() ?: 0L
        // An unavailable signature hash is sent as an empty string rather than failing the order
        // request.
        val signature = context.getAppSignatureHash() ?: ""
        LogManager.t(TAG)
        LogManager.d("timesOfUsed $timesOfUsed")
        return alipayService.get().orderInfo(
            getWechatUserId(),
            title,
            price,
            scope,
            timeTye,
            channel,
            timesOfUsed,
            days,
            signature
        ).getDataIfNotNull<AlipayOrderInfoResponse>()
            .also {
                LogManager.t(TAG)
                LogManager.d("get order info end-----------------, response: $it")
            }
    }

    /**
     * The product must be stored before doPay, because the purchase event emitted during polling
     * reads this field.
     */
    override suspend fun pay(task: PayTask, product: Product): Boolean {
        this.product = product
        return doPay(
            task,
            product.title,
            product.priceWithCoupon,
            product.scope,
            product.timeType.des
        )
    }


}
