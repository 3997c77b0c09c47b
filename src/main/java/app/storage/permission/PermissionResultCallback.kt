/*
 * Handles both activity results that StoragePermissionHelper registers, told apart by callbackId.
 * Id 0 receives the Boolean from the runtime permission request; any other id receives an
 * ActivityResult from the settings screen. On success it runs the helper's pendingAction,
 * otherwise it shows a storage-permission dialog; either way it then clears the action.
 */
package app.storage.permission

import android.os.Build
import android.os.Environment
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.afollestad.materialdialogs.MaterialDialog
import com.britefen.zip.R

class PermissionResultCallback(
    private val helper: StoragePermissionHelper,
    private val callbackId: Int,
) : ActivityResultCallback<Any> {

    override fun onActivityResult(value: Any) {
        when (callbackId) {
            0 -> {
                val isGranted = value as Boolean
                if (isGranted) {
                    helper.pendingAction?.invoke()
                } else {
                    val dialog = MaterialDialog(helper.context)
                    dialog.message(R.string.request_permission_storage)
                    dialog.positiveButton(android.R.string.ok)
                    dialog.show()
                }
                helper.pendingAction = null
            }
            else -> {
                // The ActivityResult is ignored; the grant is judged only by
                // Environment.isExternalStorageManager.
                @Suppress("UNUSED_VARIABLE")
                val result = value as ActivityResult
                // Below Android 11 this branch does nothing and leaves pendingAction as it was.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (Environment.isExternalStorageManager()) {
                        helper.pendingAction?.invoke()
                    } else {
                        val dialog = MaterialDialog(helper.context)
                        dialog.message(R.string.request_permission_storage)
                        dialog.positiveButton(android.R.string.ok)
                        dialog.show()
                    }
                    helper.pendingAction = null
                }
            }
        }
    }
}
