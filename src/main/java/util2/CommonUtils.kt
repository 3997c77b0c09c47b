/*
 * Standalone helpers for launching activities, saving preferences, closing streams, checking
 * indexes and deleting okio trees. They share no state and need no call order.
 */
package util2

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.solveno.common.webview.WebViewActivity
import com.solveno.common.webview.WebViewModel
import com.britefen.user.R
import okio.FileSystem
import okio.Path
import util.CommonUtils.logError
import java.io.Closeable
import java.io.FileNotFoundException
import java.io.IOException

fun openFeedback(fragmentActivity: FragmentActivity) {
    val feedbackWebView =
        WebViewModel.Simple("https://support.qq.com/products/YOUR_PRODUCT_ID", R.string.feed_back, null)
    val intent = Intent(fragmentActivity, WebViewActivity::class.java)
    // The page model travels as an extra under FEED_BACK_SCREEN_TYPE, so the receiving activity
    // finds it only under that same key.
    intent.putExtra("FEED_BACK_SCREEN_TYPE", feedbackWebView)
    val bundle =
        ActivityOptions.makeSceneTransitionAnimation(fragmentActivity).toBundle()
    fragmentActivity.startActivity(intent, bundle)
}

fun saveMapToPrefs(context: Context, prefName: String, data: HashMap<String, String>) {
    val prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
    val editor = prefs.edit()
    for (index in data.keys) {
        editor?.putString(index, data[index])
    }
    // commit writes synchronously on the calling thread, and its boolean result is ignored.
    editor?.commit()
}

fun Closeable?.closeQuietly() {
    if (this != null) {
        try {
            // Only IOException is swallowed and logged; other exceptions still propagate. A null
            // receiver does nothing.
            close()
        } catch (e: IOException) {
            logError("IOUtil", "closeSecure IOException")
        }
    }
}

fun checkToIndex(toIndex: Int, size: Int) {
    // toIndex equal to size passes as an exclusive end: with size 5, 5 is accepted and 6 throws.
    if (toIndex > size) {
        throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
    }
}

/**
 * 递归删除文件和所有文件夹
 */
fun FileSystem.deleteRecursively(root: Path) {
    val children: List<Path>
    try {
        // A missing root makes the call a no-op. The root itself is never deleted, only what it
        // contains.
        children = list(root)
    } catch (e: FileNotFoundException) {
        return
    }
    var exception: IOException? = null
    for (child in children) {
        try {
            // Directories are emptied first so that their own delete can succeed.
            if (metadata(child).isDirectory) {
                deleteRecursively(child)
            }
            delete(child)
        } catch (e: IOException) {
            // Deletion continues past failures, and only the first IOException is rethrown after
            // the loop; later ones are dropped.
            if (exception == null) {
                exception = e
            }
        }
    }
    if (exception != null) {
        throw exception
    }
}

/**
 * Opens the app's website in the browser. The code names no address, so this is a placeholder
 * like the feedback page's product id.
 */
fun openWebsite(fragmentActivity: FragmentActivity) {
    fragmentActivity.startActivity(Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://example.com/")))
}
