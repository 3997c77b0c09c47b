package app.feedback

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment

/**
 * Opens the user's mail app with a new message about this app; nothing happens without one.
 */
fun Fragment.sendFeedbackEmail() {
    val context = requireContext()
    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).apply {
        putExtra(Intent.EXTRA_SUBJECT, context.applicationInfo.loadLabel(context.packageManager).toString())
    }
    try {
        startActivity(Intent.createChooser(intent, null))
    } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
    }
}
