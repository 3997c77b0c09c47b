package r2

/**
 * An ad network's slots, by position: splash, interstitial, reward video, new interstitial.
 */
class AdSlots(
    val splashSlot: AdSlot,
    val interstitialSlot: AdSlot,
    val rewardVideoSlot: AdSlot,
    val newInterstitialSlot: AdSlot
)
