package app.support

/**
 * Whether the device-id SDK behind getOpenId has been initialised.
 */
object SdkState {
    @JvmField
    @Volatile
    var initialized: Boolean = false
}
