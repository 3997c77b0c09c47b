package r2

/**
 * Placement ids of the ad mediation, one per kind of ad.
 */
class AdSettings(
    val splashId: String = "YOUR_SPLASH_PLACEMENT_ID",
    val interstitialId: String = "YOUR_INTERSTITIAL_PLACEMENT_ID",
    val newInterstitialId: String = "YOUR_NEW_INTERSTITIAL_PLACEMENT_ID",
    val rewardVideoId: String = "YOUR_REWARD_VIDEO_PLACEMENT_ID"
)
