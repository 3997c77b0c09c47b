package app.common

import android.content.Context
import android.content.pm.PackageManager

object PackageUtils {
    /**
     * The installed version name of this app, or null when the package manager has none.
     */
    fun getVersionName(context: Context): String? = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }
}
