package r2

import com.britefen.ad.AdSDKInitializer

/**
 * The app's ad SDK start-up. The ad SDK here loads no ads, so there is nothing to set up.
 */
class AdConfigDefaults : AdSDKInitializer {
    override fun initialize() {
    }
}
