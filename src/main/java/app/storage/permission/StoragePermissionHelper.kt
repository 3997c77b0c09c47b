/*
 * Requests broad storage access for an Activity and runs a queued action once the result arrives.
 * requestAllFilesAccess stores the action in pendingAction. It then opens the all-files-access
 * settings screen on Android 11 and later, or makes the WRITE_EXTERNAL_STORAGE runtime request
 * before that. PermissionResultCallback later runs and clears the action.
 */
package app.storage.permission

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

/**
 * 存储权限助手类，负责处理存储权限申请
 */
class StoragePermissionHelper(val activity: Activity) {

    val context: Context
        get() = activity

    /**
     * Only one action is held: a new request replaces one that has not run yet.
     */
    var pendingAction: (() -> Unit)? = null

    // 同一个回调类处理两种结果类型，因此以未检查的转换注册
    @Suppress("UNCHECKED_CAST")
    private val permissionLauncher = (activity as ComponentActivity).registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        PermissionResultCallback(this, 0) as ActivityResultCallback<Boolean>
    )

    /**
     * Both launchers are registered while the helper is being constructed. AndroidX only allows
     * registration before the activity is STARTED, so the helper must be built early, for example
     * in onCreate. The activity must also be a ComponentActivity, or the cast throws.
     */
    @Suppress("UNCHECKED_CAST")
    private val settingsLauncher = (activity as ComponentActivity).registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        PermissionResultCallback(this, 1) as ActivityResultCallback<androidx.activity.result.ActivityResult>
    )

    /**
     * 检查是否有所有文件访问权限
     */
    fun hasAllFilesAccess(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * 请求所有文件访问权限
     */
    fun requestAllFilesAccess(action: () -> Unit) {
        pendingAction = action

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val intent = try {
                Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION").apply {
                    addCategory(Intent.CATEGORY_DEFAULT)
                    // The data URI is "package:" followed by this app's package name, so settings
                    // opens this app's own entry.
                    data = Uri.parse(String.format("package:%s", context.packageName))
                }
            } catch (e: Exception) {
                Intent("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION")
            }
            try {
                settingsLauncher.launch(intent)
            } catch (e: ActivityNotFoundException) {
                settingsLauncher.launch(Intent("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION"))
            }
        } else {
            permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }
}
