package adconfig

import com.britefen.ad.AdPlatform
import r2.AdSettings
import r2.AdSlots

/**
 * The ad module's placement ids and each ad network's slots, provided by the app.
 */
interface AdConstants {
    val placements: AdSettings
    val platforms: Map<AdPlatform, AdSlots>
}
