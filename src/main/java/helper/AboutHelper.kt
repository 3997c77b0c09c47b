/*
 * Reads the installed version name and starts TextActivity with title and content extras and a
 * scene-transition animation.
 */
package helper

import android.app.ActivityOptions
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.britefen.zip.R
import com.solveno.common.ui.TextActivity

/**
 * Opens the "about us" page: a text page with the app name and its version.
 */
object AboutHelper {

    fun openAboutUs(activity: FragmentActivity) {
        val versionName = activity.packageManager.getPackageInfo(activity.packageName, 0).versionName
        val intent = Intent(activity, TextActivity::class.java).also {
            it.putExtra("TITLE_KEY", activity.getString(R.string.about_us_title))
            // The content is the zip_app_name string, a space and the version, e.g. version 2.1
            // ends in " 2.1"; a null versionName prints as "null".
            it.putExtra("CONTENT_KEY", "${activity.getString(R.string.zip_app_name)} $versionName")
        }
        activity.startActivity(
            intent,
            ActivityOptions.makeSceneTransitionAnimation(activity).toBundle()
        )
    }
}
