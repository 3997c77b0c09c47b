/*
 * Reacts to values from two flows for MainActivity, with the flow chosen by index. For index 0, an
 * IdleState event opens the system folder picker with a fixed external-storage tree as its
 * starting location. For any other index, a Toast value is shown as a message, using its resource
 * id or its text.
 */
package app.events

import app.support.showToast

import android.content.Intent
import android.net.Uri
import android.provider.DocumentsContract
import androidx.documentfile.provider.DocumentFile
import com.britefen.zip.ui.MainActivity
import com.britefen.zip.util.AppStrings
import kotlinx.coroutines.flow.FlowCollector

/**
 * One collector serves two flows, chosen by index. Index 0 expects DispatchEvent values and any
 * other index expects Toast values. A value of the wrong type throws ClassCastException.
 */
class LaunchDocumentTreeCollector(
    private val activity: MainActivity,
    private val index: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (index) {
            0 -> {
                // Only IdleState opens the picker, and every other DispatchEvent value is ignored.
                if ((value as DispatchEvent) is IdleState) {
                    val fileUri = Uri.parse(
                        "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata"
                    )
                    // fromTreeUri wraps the fixed tree URI in a DocumentFile, and that
                    // DocumentFile's uri becomes the picker's initial location through
                    // EXTRA_INITIAL_URI.
                    val initFile = DocumentFile.fromTreeUri(activity, fileUri)

                    // This action string is the value of Intent.ACTION_OPEN_DOCUMENT_TREE, and the
                    // flags ask for read, write, persistable and prefix grants on the chosen tree.
                    val intent = Intent("android.intent.action.OPEN_DOCUMENT_TREE").apply {
                        addFlags(
                            Intent.FLAG_GRANT_READ_URI_PERMISSION or
                                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                                    Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
                                    Intent.FLAG_GRANT_PREFIX_URI_PERMISSION
                        )
                        putExtra(
                            DocumentsContract.EXTRA_INITIAL_URI,
                            initFile!!.uri
                        )
                    }
                    // The picker's result goes to whatever callback startActivityLauncher was
                    // registered with in MainActivity.
                    activity.startActivityLauncher.launch(intent)
                }
            }

            else -> {
                (value as Toast).run {
                    // resId is tried first, and message is the fallback when resId is null; when
                    // both are null, nothing is shown.
                    resId?.let { activity.showToast(it.toInt()) }
                        ?: message?.let { activity.showToast(it) }
                }
            }
        }
    }
}
