package r2

import adconfig.AdConstants
import com.britefen.ad.AdPlatform

/**
 * The app's ad constants: the placement ids and the slots of each ad network.
 */
class AdConfig(
    override val placements: AdSettings,
    override val platforms: Map<AdPlatform, AdSlots>
) : AdConstants
