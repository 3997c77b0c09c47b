package i3

import com.britefen.user.data.model.BuyConfig
import com.britefen.user.data.model.FeatureViewModel
import com.britefen.user.data.model.Product
import com.britefen.user.data.model.SubscriptionConfig
import com.britefen.user.data.model.VipEventListener
import com.britefen.zip.data.remoteConfig.RemoteConfig

/**
 * The app's purchase setup for the user module. The backend address (remote config key
 * "requestBaseUrl", whose default points at the backend stand-in on this machine), the products
 * and the subscription config come from remote config.
 */
class ConfigHolder(private val remoteConfig: RemoteConfig) : BuyConfig {
    override val baseUrl: String
        get() = remoteConfig.getBaseUrl()

    override val wechatAppId: String = "YOUR_WECHAT_APP_ID"

    override val featureData: List<FeatureViewModel> = emptyList()

    override val vipEventListener: VipEventListener? = null

    override suspend fun getProductList(): List<Product> = remoteConfig.getProductList()

    override suspend fun getSubscriptionConfig(): SubscriptionConfig =
        remoteConfig.getSubscriptionConfig()
}
