/*
 * Publishes app settings from the AGConnect remote config service, with defaults bundled in an XML
 * resource. The base URL, product list and subscription config are read and parsed again on every
 * access. Five JSON configs are parsed by updateAllData and pushed into StateFlows that start from
 * default instances. updateAllData runs from init, after getRemoteData applies the last fetched
 * values, and again when a fresh fetch succeeds.
 */
package com.britefen.zip.data.remoteConfig

import com.britefen.user.data.model.Product
import com.britefen.user.data.model.SubscriptionConfig
import com.britefen.zip.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.huawei.agconnect.remoteconfig.AGConnectConfig
import com.huawei.agconnect.remoteconfig.ConfigValues
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

@Singleton
class HuaweiRemoteConfig @Inject constructor(
    private val gson: Gson
) : RemoteConfig {

    /**
     * Lazy, so the bundled defaults are applied once, on first use; they stay in effect for any
     * key that fetched values do not override.
     */
    private val agConnectConfig: AGConnectConfig by lazy {
        AGConnectConfig.getInstance().apply {
            applyDefault(R.xml.remote_config)
        }
    }

    /**
     * Each flow starts from a default instance, so collectors get a value before any remote data
     * has been parsed.
     */
    private val _loginActivityConfig: MutableStateFlow<LoginActivityConfig> =
        MutableStateFlow(LoginActivityConfig())
    override val loginActivityConfigFlow: StateFlow<LoginActivityConfig> =
        _loginActivityConfig.asStateFlow()

    private val _commentPrizeConfig: MutableStateFlow<CommentPrizeConfig> =
        MutableStateFlow(CommentPrizeConfig())
    override val commentPrizeFlow: StateFlow<CommentPrizeConfig> =
        _commentPrizeConfig.asStateFlow()

    /**
     * Not cached: each read returns the value from whichever set was applied last.
     */
    override val baseUrl: String get() = agConnectConfig.getValueAsString("requestBaseUrl")

    /**
     * Starts a fetch and returns without waiting for it. The optional callback sees the fetched
     * values before they are applied.
     */
    override suspend fun getRemoteData(function: ((ConfigValues?) -> Unit)?) =
        withContext(Dispatchers.IO) {
            agConnectConfig.setDeveloperMode(false)
            val cacheExpiration = 3600L
            val config =
                agConnectConfig.fetch(cacheExpiration)
            config.addOnSuccessListener {
                function?.invoke(it)
                // The listener is not a coroutine, so a new MainScope is launched on each success
                // to apply the values and call the suspending updateAllData.
                MainScope().launch {
                    agConnectConfig.apply(it)
                    updateAllData()
                }
            }
            config.addOnFailureListener {
                Timber.e(it)
            }
            // Runs right after the listeners are registered, normally before the fetch completes,
            // so this applies values kept from an earlier fetch.
            val values = agConnectConfig.loadLastFetched()
            agConnectConfig.apply(values)
            updateAllData()
        }

    private val _adConfig: MutableStateFlow<AdConfig> = MutableStateFlow(AdConfig())
    override val adConfigFlow: StateFlow<AdConfig> = _adConfig.asStateFlow()

    /**
     * Defaults of 2 and 3 hold until a "useLimit" value parses.
     */
    private val _userLimit: MutableStateFlow<UseLimit>
        = MutableStateFlow(
            UseLimit(2, 3)
        )
    override val useLimitFlow: StateFlow<UseLimit> = _userLimit.asStateFlow()

    override fun getProductList(): List<Product> {
        // A TypeToken keeps the generic element type, which a plain class literal would lose, so
        // the JSON array is parsed into Product objects.
        val productListType = object : TypeToken<java.util.ArrayList<Product?>?>() {}.type
        return gson.fromJson(
            agConnectConfig.getValueAsString("productList"),
            productListType
        )
    }

    /**
     * Parsed again on each get; the log line records which source the applied value came from.
     */
    override val subscriptionConfig: SubscriptionConfig
        get() = agConnectConfig.getValueAsString("subscriptionConfig").let {
            gson.fromJson(it, SubscriptionConfig::class.java).apply {
                Timber.tag("HuaweiRemoteConfig").d("source: ${agConnectConfig.getSource("subscriptionConfig")}, SubscriptionConfig: ${gson.toJson(this)}")
            }
        }

    private val _rateConfig = MutableStateFlow(RateConfig())
    override val rateConfigFlow: StateFlow<RateConfig> = _rateConfig.asStateFlow()

    // Started only after every flow above has been initialised.
    init {
        // Publishes the defaults or previously applied values as soon as the singleton is built,
        // without waiting for getRemoteData.
        MainScope().launch(Dispatchers.Default) {
            updateAllData()
        }
    }

    /**
     * Each key is parsed on the IO dispatcher inside its own try block. A parse failure is logged,
     * leaves that flow at its previous value and does not stop the remaining keys.
     */
    private suspend fun updateAllData() {
        try {
            val loginActivityConfig =
                withContext(Dispatchers.IO) {
                    gson.fromJson(
                        agConnectConfig.getValueAsString("loginActivityConfig"),
                        LoginActivityConfig::class.java
                    )
                }
            Timber.tag("HuaweiRemoteConfig").d("login activity config is ${loginActivityConfig}")
            _loginActivityConfig.emit(loginActivityConfig)
        } catch (e: Exception) {
            Timber.e(e)
        }
        try {
            val commentPrizeConfig = withContext(Dispatchers.IO) {
                gson.fromJson(
                    agConnectConfig.getValueAsString("commentPrize"),
                    CommentPrizeConfig::class.java
                )
            }
            Timber.tag("HuaweiRemoteConfig").d("comment prize config is ${commentPrizeConfig}")
            _commentPrizeConfig.emit(commentPrizeConfig)
        } catch (e: Exception) {
            Timber.e(e)
        }
        try {
            val rateConfig = withContext(Dispatchers.IO) {
                gson.fromJson(agConnectConfig.getValueAsString("rateConfig"), RateConfig::class.java)
            }
            Timber.tag("HuaweiRemoteConfig").d("rateConfig is ${rateConfig}")
            _rateConfig.emit(rateConfig)
        } catch (e: Exception) {
            Timber.e(e)
        }
        try {
            val adConfig = withContext(Dispatchers.IO) {
                gson.fromJson(
                    agConnectConfig.getValueAsString("adConfigKey"), AdConfig::class.java
                )
            }
            Timber.tag("HuaweiRemoteConfig").d("adConfig is ${adConfig}")
            _adConfig.emit(adConfig)
        } catch (e: Exception) {
            Timber.e(e)
        }
        // The "useLimit" key feeds _userLimit, which useLimitFlow exposes.
        try {
            val config = withContext(Dispatchers.IO) {
                gson.fromJson(
                    agConnectConfig.getValueAsString("useLimit"), UseLimit::class.java
                )
            }
            Timber.tag("HuaweiRemoteConfig").d("use limit is ${config}")
            _userLimit.emit(config)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

}
