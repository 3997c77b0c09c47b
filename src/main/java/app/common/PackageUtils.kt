package app.common

import android.content.Context

object PackageUtils {
    /**
     * The installed version name of this app, or null when the package manager has none.
     */
    fun getVersionName(context: Context): String? =
        runCatching { context.packageManager.getPackageInfo(context.packageName, 0).versionName }.getOrNull()
}
