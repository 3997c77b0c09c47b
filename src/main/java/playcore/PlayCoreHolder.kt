package playcore

/**
 * The single instance that PlatformUtils.getInstance hands out, holding the shared manager.
 */
class PlayCoreHolder {
    companion object {
        @JvmStatic
        var instance: PlayCoreHolder? = null

        @JvmStatic
        var manager: PlayCoreManager? = null
    }
}
