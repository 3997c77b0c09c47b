package com.britefen.zip.data.remoteConfig

import com.britefen.user.data.model.Product
import com.britefen.user.data.model.SubscriptionConfig
import com.britefen.zip.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.huawei.agconnect.remoteconfig.AGConnectConfig
import com.huawei.agconnect.remoteconfig.ConfigValues
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import timber.log.Timber

class HuaweiRemoteConfigImpl(
    private val gson: Gson
) : RemoteConfig {

    /**
     * The instance is fetched on first use, whichever thread that happens on; the defaults from the
     * XML resource are applied then, so every read falls back to them.
     */
    private val config by lazy {
        AGConnectConfig.getInstance().apply {
            applyDefault(R.xml.remote_config)
        }
    }

    //防广告页面数据
    private val loginActivityConfigState = MutableStateFlow(LoginActivityConfig())
    override val loginActivityConfig: StateFlow<LoginActivityConfig> =
        loginActivityConfigState.asStateFlow()

    //评论送VIP数据
    private val commentPrizeConfigState = MutableStateFlow(CommentPrizeConfig())
    override val commentPrizeConfig: StateFlow<CommentPrizeConfig> =
        commentPrizeConfigState.asStateFlow()

    //广告配置
    private val adConfigState = MutableStateFlow(AdConfig())
    override val adConfig: StateFlow<AdConfig> = adConfigState.asStateFlow()

    //用户使用次数限制
    private val useLimitState = MutableStateFlow(UseLimit(2, 3))
    override val useLimit: StateFlow<UseLimit> = useLimitState.asStateFlow()

    //评价配置
    private val rateConfigState = MutableStateFlow(RateConfig())
    override val rateConfig: StateFlow<RateConfig> = rateConfigState.asStateFlow()

    // Activity type, taken from the login activity config
    private val activityType: StateFlow<String> = loginActivityConfig.map { it.type.name }
        .stateIn(MainScope(), SharingStarted.Eagerly, ActivityType.None.name)

    override fun getActivityType(): StateFlow<String> = activityType

    // One load at a time (the start's load, a fetch's and the refresh listener's run at once): a load
    // that read the values before an apply can't publish after the load that reads them after it.
    private val updateLock = Mutex()

    init {
        // Runs once per instance; until it finishes, collectors see the defaults set above, and
        // config is first touched here off the main thread.
        MainScope().launch(Dispatchers.Default) {
            updateAllData()
        }
    }

    /**
     * Returns the current value on every call rather than a cached copy, so it can change after a
     * fetch.
     */
    override fun getBaseUrl(): String {
        return config.getValueAsString("requestBaseUrl")
    }

    /**
     * Parsed fresh on every call on the caller's thread; a Gson parse exception is not caught here
     * and reaches the caller.
     */
    override fun getSubscriptionConfig(): SubscriptionConfig {
        val subscriptionConfig = gson.fromJson(
            config.getValueAsString("subscriptionConfig"),
            SubscriptionConfig::class.java
        )
        Timber.tag(LOG_TAG).d(
            "source: ${config.getSource("subscriptionConfig")}, SubscriptionConfig: ${
                gson.toJson(subscriptionConfig)
            }"
        )
        return subscriptionConfig
    }

    /**
     * Parsed fresh on every call; a Gson parse exception reaches the caller.
     */
    override fun getProductList(): List<Product> {
        val productListType = object : TypeToken<java.util.ArrayList<Product?>?>() {}.type
        return gson.fromJson(config.getValueAsString("productList"), productListType)
    }

    /**
     * onComplete always receives true and runs on the IO dispatcher, so a caller touching UI must
     * switch threads itself. The fetched values are applied by RemoteConfigRefreshListener.
     */
    override suspend fun fetchRemoteConfig(onComplete: ((Boolean) -> Unit)?) {
        withContext(Dispatchers.IO) {
            config.fetch(3600L)
                .addOnSuccessListener(RemoteConfigRefreshListener(null, this@HuaweiRemoteConfigImpl))
                .addOnFailureListener { Timber.e(it) }
            updateAllData()
            onComplete?.invoke(true)
        }
    }

    /**
     * Makes the fetched values current and reloads every config from them.
     */
    suspend fun updateRemoteData(values: ConfigValues) {
        config.apply(values)
        updateAllData()
    }

    private suspend fun updateAllData() = updateLock.withLock { loadAllData() }

    // Each config is read on the IO dispatcher; a failure is logged and the remaining configs are still loaded
    private suspend fun loadAllData() {
        //防广告页面数据
        try {
            // StateFlow only notifies collectors when the parsed value differs from the current
            // one, so an unchanged remote value causes no update.
            loginActivityConfigState.emit(
                withContext(Dispatchers.IO) {
                    gson.fromJson(
                        config.getValueAsString("loginActivityConfig"),
                        LoginActivityConfig::class.java
                    )
                }.also {
                    // Logged before emit, so the log line appears even if the value equals the
                    // current one.
                    Timber.tag(LOG_TAG).d("login activity config is $it")
                }
            )
        } catch (e: Exception) {
            Timber.e(e)
        }

        //评论送VIP数据
        try {
            commentPrizeConfigState.emit(
                withContext(Dispatchers.IO) {
                    gson.fromJson(
                        config.getValueAsString("commentPrizeConfig"),
                        CommentPrizeConfig::class.java
                    )
                }.also {
                    Timber.tag(LOG_TAG).d("comment prize config is $it")
                }
            )
        } catch (e: Exception) {
            Timber.e(e)
        }

        //评价配置
        try {
            rateConfigState.emit(
                withContext(Dispatchers.IO) {
                    gson.fromJson(
                        config.getValueAsString("rateConfig"),
                        RateConfig::class.java
                    )
                }.also {
                    Timber.tag(LOG_TAG).d("rateConfig is $it")
                }
            )
        } catch (e: Exception) {
            Timber.e(e)
        }

        //广告配置
        try {
            adConfigState.emit(
                withContext(Dispatchers.IO) {
                    gson.fromJson(
                        config.getValueAsString("adConfig"),
                        AdConfig::class.java
                    )
                }.also {
                    Timber.tag(LOG_TAG).d("adConfig is $it")
                }
            )
        } catch (e: Exception) {
            Timber.e(e)
        }

        //用户使用次数限制
        try {
            useLimitState.emit(
                withContext(Dispatchers.IO) {
                    gson.fromJson(
                        config.getValueAsString("useLimit"),
                        UseLimit::class.java
                    )
                }.also {
                    Timber.tag(LOG_TAG).d("use limit is $it")
                }
            )
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    companion object {
        private const val LOG_TAG = "HuaweiRemoteConfig"
    }
}
