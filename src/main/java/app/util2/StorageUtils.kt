package app.util2

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import androidx.core.content.ContextCompat

/**
 * crypt stands for the helper that utils.CommonUtils' AES code uses to derive its key material.
 * That material is hidden by the app and is not rebuilt here: the call refuses.
 */
object StorageUtils {

    fun crypt(bytes: ByteArray): ByteArray =
        throw UnsupportedOperationException("key material is not rebuilt")

    /**
     * True when the app may read shared storage: all-files access on Android 11+, else the read
     * permission.
     */
    fun hasPermission(context: Context): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED
        }
}
