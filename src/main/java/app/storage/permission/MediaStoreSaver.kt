/*
 * Copies a local file into the shared Pictures collection and reports the outcome from a suspend
 * call. On Android 10 and later it inserts a MediaStore row with name, MIME type and relative
 * path, then writes through the returned URI. On older versions it writes straight into the public
 * Pictures directory. The copy runs inside the suspendCancellableCoroutine block on the caller's
 * thread, and any exception resumes the caller with that exception.
 */
package app.storage.permission

import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import kotlinx.coroutines.suspendCancellableCoroutine
import android.net.Uri
import app.files.FileUtils
import java.io.File
import java.io.FileInputStream
import kotlin.coroutines.resume

/**
 * 使用 MediaStore API 保存文件到系统公共目录
 */
class MediaStoreSaver(private val context: Context) {

    /**
     * 使用 MediaStore API 保存到图片目录
     */
    suspend fun saveToPictures(file: File): Boolean = context.let { appContext ->
        suspendCancellableCoroutine<Boolean> { continuation ->
            try {
                val outputStream = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Android 10+ 使用 MediaStore
                    val resolver = appContext.contentResolver
                    val contentValues = ContentValues().apply {
                        put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
                        put(MediaStore.MediaColumns.MIME_TYPE, FileUtils.getMimeType(this@MediaStoreSaver.context, Uri.fromFile(file)))
                        put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                    }

                    val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                    // A null uri or stream skips the copy, and the coroutine resumes with
                    // false.
                    uri?.let { resolver.openOutputStream(it) }
                } else {
                    // Android 9 及以下，使用传统方式
                    @Suppress("DEPRECATION")
                    val picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    // outputStream() truncates a file of the same name that is already in the
                    // directory.
                    File(picturesDir, file.name).outputStream()
                }

                outputStream?.use { output ->
                    FileInputStream(file).use { input ->
                        val buffer = ByteArray(8192)
                        var bytesRead: Int
                        // read returns -1 at end of file, which stops the loop; each pass writes
                        // exactly the bytesRead just filled.
                        while (input.read(buffer).also { bytesRead = it } > 0) {
                            output.write(buffer, 0, bytesRead)
                        }
                    }
                }
                // The result is true only when a stream was opened, and by this point the copy has
                // already finished.
                continuation.resume(outputStream != null)
            } catch (e: Exception) {
                e.printStackTrace()
                continuation.resumeWith(Result.failure(e))
            }
        }
    }
}
