/*
 * Gathers helpers used across the app. They keep a per-key counter in KeyValueStore, check class
 * kinds and byte ranges, and fetch an OpenId by binding to a service and blocking up to three
 * seconds. Others run precondition and bounds checks, read a DocumentFile's metadata through the
 * content resolver, swap byte order, and launch the privacy-policy, user-service and QQ-group
 * screens. getOpenId depends on SdkState.initialized being set beforehand, and it serialises
 * callers on the shared OpenIdHolder client.
 */
package app.support

import android.app.ActivityOptions
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.RemoteException
import android.text.TextUtils

import androidx.documentfile.provider.DocumentFile
import androidx.fragment.app.FragmentActivity

import app.document.DocumentItem
import app.heytap.OpenIdConnection
import app.logging.LogManager
import app.openid.OpenIdHolder
import app.store.KeyValueStore
import app.util2.StorageUtils

import com.solveno.common.ui.TextActivity
import com.solveno.common.webview.WebViewModel
import com.britefen.zip.R
import com.britefen.zip.ui.WebViewActivity

import okio.ByteString

@JvmField
@Volatile
var cachedValue: String? = null

@JvmField
@Volatile
var cachedExtra: String? = null

@Synchronized
fun incrementCounter(context: Context, key: String): Long {
    // A missing, empty or unparsable stored value counts as 0, so the first call returns 1. For
    // example, stored "41" returns 42 and stores "42".
    val count = try {
        val stored = KeyValueStore.get(context, null, key, null)
        if (!TextUtils.isEmpty(stored)) {
            java.lang.Long.parseLong(stored)
        } else {
            0L
        }
    } catch (e: Throwable) {
        0L
    }
    val next = count + 1L
    try {
        KeyValueStore.put(context, null, key, next.toString())
    } catch (e: Throwable) {
        // Storing the counter is best effort.
    }
    // If the write failed, the incremented value is still returned, but the next call rereads the
    // old stored value.
    return next
}

/**
 * This matches only exact classes: primitives, String, the boxed wrappers and Void. Any other
 * type, such as BigDecimal, gives false.
 */
fun isPrimitiveOrWrapper(clazz: Class<*>): Boolean {
    if (clazz.isPrimitive) {
        return true
    }
    if (clazz == String::class.java) {
        return true
    }
    if (clazz == java.lang.Integer::class.java) {
        return true
    }
    if (clazz == java.lang.Long::class.java) {
        return true
    }
    if (clazz == java.lang.Double::class.java) {
        return true
    }
    if (clazz == java.lang.Float::class.java) {
        return true
    }
    if (clazz == java.lang.Boolean::class.java) {
        return true
    }
    if (clazz == java.lang.Short::class.java) {
        return true
    }
    if (clazz == java.lang.Character::class.java) {
        return true
    }
    if (clazz == java.lang.Byte::class.java) {
        return true
    }
    if (clazz == java.lang.Void::class.java) {
        return true
    }
    return false
}

/**
 * A byteCount of 0 gives true. Offsets are not range-checked, so going past either array throws
 * ArrayIndexOutOfBoundsException.
 */
fun arrayRangeEquals(a: ByteArray, aOffset: Int, b: ByteArray, bOffset: Int, byteCount: Int): Boolean {
    for (i in 0 until byteCount) {
        if (a[i + aOffset] != b[i + bOffset]) {
            return false
        }
    }
    return true
}

fun getOpenId(context: Context): String {
    // This must follow SDK initialisation, or it throws before touching the client.
    if (!SdkState.initialized) {
        throw RuntimeException("SDK Need Init First!")
    }
    val client = OpenIdHolder.client
    val applicationContext = context.applicationContext
    // The whole lookup holds the client's monitor, so only one thread binds or queries at a time.
    // The main-thread check throws because the call can block for up to 3000 ms.
    return synchronized(client) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw IllegalStateException("Cannot run on MainThread")
        }
        if (client.service == null) {
            val intent = Intent()
            intent.component = ComponentName("com.heytap.openid", "com.heytap.openid.IdentifyService")
            intent.action = "action.com.heytap.openid.OPEN_ID_SERVICE"
            // Flag 1 is Context.BIND_AUTO_CREATE. If binding fails, the wait is skipped and the
            // result depends on whether the service is already set.
            if (applicationContext.bindService(intent, client.connection as OpenIdConnection, 1)) {
                // Wait a limited time for the service to connect.
                synchronized(client.lock) {
                    // The wait ends after 3000 ms, or sooner if another thread notifies
                    // client.lock.
                    try {
                        (client.lock as Object).wait(3000L)
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                }
            }
            // If there is still no service after the wait, or if a RemoteException occurs, the
            // result is "" rather than an exception.
            if (client.service == null) {
                ""
            } else {
                try {
                    client.requestOpenId(applicationContext)
                } catch (e: RemoteException) {
                    e.printStackTrace()
                    ""
                }
            }
        } else {
            try {
                client.requestOpenId(applicationContext)
            } catch (e: RemoteException) {
                e.printStackTrace()
                ""
            }
        }
    }
}

fun checkBuilderRequirement(clazz: Class<*>, requirement: Any?) {
    // The message uses canonicalName, which is null for local and anonymous classes.
    if (requirement == null) {
        throw IllegalStateException(clazz.canonicalName + " must be set")
    }
}

fun checkNotNullFromProvides(value: Any?) {
    if (value == null) {
        throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }
}

fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
    // ORing offset and byteCount makes one test catch either being negative. Writing size - offset
    // < byteCount avoids overflowing offset + byteCount. For example, size=10, offset=4,
    // byteCount=7 throws because 6 < 7.
    if ((offset or byteCount) < 0L || offset > size || size - offset < byteCount) {
        throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
    }
}

fun queryDocumentItem(context: Context, documentFile: DocumentFile): DocumentItem? {
    // This returns null without permission, when the query returns no cursor, or when there is no
    // row.
    if (!StorageUtils.hasPermission(context)) {
        return null
    }
    val cursor = context.contentResolver.query(
        documentFile.uri,
        arrayOf("_display_name", "mime_type", "_size", "last_modified"),
        null,
        null,
        null
    )
    // use closes the cursor even on exceptions, and only the first row is read. The column indexes
    // follow the order of the projection array.
    val item = cursor?.use {
        if (it.moveToNext()) {
            val name = it.getString(0)
            val mimeType = it.getString(1)
            val size = it.getLong(2)
            val lastModified = it.getLong(3)
            // Directories are recognised only by the document-directory MIME type. A null MIME
            // type yields false.
            val isDirectory = "vnd.android.document/directory" == mimeType
            DocumentItem(documentFile, name, lastModified, size, isDirectory, mimeType, null)
        } else {
            null
        }
    }
    if (item != null) {
        val tree = LogManager.tree
        tree.tag("DocumentFileWrapper")
        tree.debug("create result is $item")
        return item
    }
    return null
}

fun ByteString.sizeOrDefault(position: Int): Int {
    // Only the exact value -1234567890 selects size; every other position, including negatives, is
    // returned as is.
    return if (position == -1234567890) size else position
}

@Suppress("NOTHING_TO_INLINE")
inline fun Int.reverseBytes(): Int {
    // The infix operators evaluate left to right, so each term masks one byte before shifting. For
    // example, 0x12345678 becomes 0x78563412.
    return this and 0xff shl 24 or
            (this and 0xff00 shl 8) or
            (this and 0xff0000 ushr 8) or
            (this ushr 24)
}

fun FragmentActivity.openPrivacyPolicy() {
    val privacyPolicyUrl = getString(R.string.privacy_policy_url)
    // The URL comes from a resource and is wrapped with the privacy_policy title.
    val feedBackScreenInfo = WebViewModel.Simple(privacyPolicyUrl, R.string.privacy_policy, null)
    val intent = Intent(this, WebViewActivity::class.java).also {
        // The receiving activity finds the model only under this exact extra key.
        it.putExtra("FEED_BACK_SCREEN_TYPE", feedBackScreenInfo)
    }
    // makeSceneTransitionAnimation is given no shared elements, so only the window transition
    // applies.
    startActivity(
        intent,
        ActivityOptions.makeSceneTransitionAnimation(this).toBundle()
    )
}

fun FragmentActivity.openUserService() {
    val appName = getString(R.string.zip_app_name)
    // The app name fills the format argument of the user_service_content string.
    val content = getString(R.string.user_service_content, appName)
    val title = getString(R.string.user_service)

    val intent = Intent(this, TextActivity::class.java).also {
        it.putExtra("TITLE_KEY", title)
        it.putExtra("CONTENT_KEY", content)
    }
    startActivity(
        intent,
        ActivityOptions.makeSceneTransitionAnimation(this).toBundle()
    )
}

/**
 * Opens QQ on the join page of the group with the given key; false when QQ is not installed.
 */
fun androidx.fragment.app.Fragment.joinQQGroup(key: String): Boolean {
    val intent = Intent()
    // The key is inserted as is into the already-encoded k parameter, so characters such as & or %
    // in it would change the URL.
    intent.data = android.net.Uri.parse(
        "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D$key"
    )
    // Catching every Exception means that any launch failure, not only ActivityNotFoundException,
    // returns false.
    return try {
        startActivity(intent)
        true
    } catch (e: Exception) {
        false
    }
}
