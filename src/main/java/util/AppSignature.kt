package util

import android.content.Context
import android.content.pm.PackageManager
import java.security.MessageDigest

/**
 * SHA-1 of the app's first signing certificate as upper-case hex, or null when it can't be read.
 */
@Suppress("DEPRECATION")
fun Context.getAppSignatureHash(): String? = try {
    val signatures = packageManager
        .getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
        .signatures
    signatures?.firstOrNull()?.let { signature ->
        MessageDigest.getInstance("SHA1").digest(signature.toByteArray())
            .joinToString("") { "%02X".format(it) }
    }
} catch (e: Exception) {
    null
}
