package app.flow

import android.os.Environment
import java.io.File

/**
 * Roots of the shared storage.
 */
object StoragePaths {

    @get:JvmName("storageRoot")
    val externalStorageRoot: File
        get() = Environment.getExternalStorageDirectory()

    fun getExternalStorageRoot(): File = externalStorageRoot

    // Paths below this are reached through the storage access framework from Android 11 on
    fun safPathPrefix(): String = File(getExternalStorageRoot(), "Android/data").path
}
