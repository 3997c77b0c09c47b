package playcore

import android.content.Context

/**
 * The shared manager that PlatformUtils.getInstance creates once, from the context and the
 * authorized views it is first given.
 */
class PlayCoreManager(val context: Context, val authorizedViews: String?) {
    companion object {
        @JvmStatic
        var instance: PlayCoreManager? = null
    }
}
