/*
 * Gathers unrelated static helpers: a reflective system property read, lazy setup of a shared
 * manager and its holder, protocol name parsing, free file name search, media duration, a
 * next-month date, a root-cause walk and a direct suspend-lambda start. The helpers keep no state
 * of their own; only getInstance writes the static fields of PlayCoreManager and PlayCoreHolder.
 */
package app.util2

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri

import playcore.PlayCoreHolder

import java.io.File
import java.io.IOException
import java.util.Calendar

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

import net.sf.sevenzipjbinding.SevenZipException

import okhttp3.Protocol

import playcore.PlayCoreManager

object PlatformUtils {
    @JvmStatic
    fun getSystemProperty(key: String?): String? {
        return try {
            // Reads the property through reflection on the hidden SystemProperties class, passing
            // an empty default; any reflective failure also yields an empty string.
            val systemProperties = Class.forName("android.os.SystemProperties")
            val method = systemProperties.getMethod("get", String::class.java, String::class.java)
            method.invoke(systemProperties, key, "") as String?
        } catch (e: Exception) {
            ""
        }
    }

    // Lazily creates the shared manager and the instance that holds it.
    @JvmStatic
    fun getInstance(
        context: Context?,
        authorizedViews: String?
    ): PlayCoreHolder? {
        // A null context returns null without touching the stored holder.
        context ?: return null
        // Only while no holder exists: the manager is built under the PlayCoreManager class lock
        // if absent, then given to a fresh holder; later calls ignore authorizedViews.
        if (PlayCoreHolder.instance == null) {
            val manager = synchronized(PlayCoreManager::class.java) {
                if (PlayCoreManager.instance == null) {
                    PlayCoreManager.instance = PlayCoreManager(context, authorizedViews)
                }
                PlayCoreManager.instance
            }
            PlayCoreHolder.manager = manager
            PlayCoreHolder.instance = PlayCoreHolder()
        }
        return PlayCoreHolder.instance
    }

    @JvmStatic
    @Throws(IOException::class)
    fun parseProtocol(protocol: String): Protocol {
        // Only these exact lowercase identifiers match; any other string throws IOException.
        return when (protocol) {
            "http/1.0" -> Protocol.HTTP_1_0
            "http/1.1" -> Protocol.HTTP_1_1
            "h2_prior_knowledge" -> Protocol.H2_PRIOR_KNOWLEDGE
            "h2" -> Protocol.HTTP_2
            "spdy/3.1" -> Protocol.SPDY_3
            "quic" -> Protocol.QUIC
            else -> throw IOException("Unexpected protocol: $protocol")
        }
    }

    @JvmStatic
    fun File.nextAvailableFileIn(dir: File): File {
        // Drops only the last extension, and candidates carry none: for a.tar.gz it tries
        // dir/a.tar, then a.tar(1), a.tar(2) until one is absent.
        val nameWithoutExtension = name.substringBeforeLast(".")
        var destFile = File(dir, nameWithoutExtension)
        var num = 1

        while (destFile.exists()) {
            destFile = File(dir, "$nameWithoutExtension($num)")
            num++
        }
        return destFile
    }

    @JvmStatic
    fun nextAvailableFile(file: File): File {
        // Keeps parent and extension: report.pdf yields report(1).pdf, then report(2).pdf; the
        // input comes back unchanged if it does not exist.
        val nameWithoutExtension = file.name.substringBeforeLast(".")
        val extension = file.name.substringAfterLast(".", "")
        val suffix = if (extension.isEmpty()) "" else ".$extension"
        var destFile = file
        var num = 1

        while (destFile.exists()) {
            destFile = File(file.parent, "$nameWithoutExtension($num)$suffix")
            num++
        }
        return destFile
    }

    @JvmStatic
    fun getMediaDuration(context: Context, uri: Uri): Long {
        val mmr = MediaMetadataRetriever()
        var duration: Long = 0

        // Any failure, or a missing or non-numeric duration, gives 0; release runs in every case.
        try {
            mmr.setDataSource(context, uri)
            val durationStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            duration = durationStr?.toLongOrNull() ?: 0L
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            mmr.release()
        }
        return duration
    }

    @JvmStatic
    fun getNextMonthDate(): Calendar {
        val calendar = Calendar.getInstance()

        // Calendar is lenient by default, so from December the month rolls into January of the
        // next year; setting day 25 afterwards gives the 25th at the current time.
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + 1)
        calendar.set(Calendar.DAY_OF_MONTH, 25)

        return calendar
    }

    @JvmStatic
    fun SevenZipException.getRootCause(): Throwable {
        // Returns the exception itself when it has no cause.
        var currentCause: Throwable = this
        while (currentCause.cause != null) {
            currentCause = currentCause.cause!!
        }
        return currentCause
    }

    @JvmStatic
    fun <R, T> (suspend R.() -> T).runCoroutine(receiver: R, completion: Continuation<T>) {
        // Invokes the suspend lambda with completion as its continuation; a thrown error resumes
        // completion with that failure.
        val startCoroutineCancellable = try {
            @Suppress("UNCHECKED_CAST")
            (this as Function2<R, Continuation<T>, Any?>).invoke(receiver, completion)
        } catch (e: Throwable) {
            completion.resumeWith(Result.failure(e))
            return
        }
        // COROUTINE_SUSPENDED means the lambda resumes completion itself later; any other value is
        // the immediate result.
        if (startCoroutineCancellable !== COROUTINE_SUSPENDED) {
            @Suppress("UNCHECKED_CAST")
            completion.resumeWith(Result.success(startCoroutineCancellable as T))
        }
    }

    // Runs the block in a child scope and returns its final state.
    @JvmStatic
    suspend fun invokeAndAwait(block: suspend CoroutineScope.() -> Any?): Any? = coroutineScope(block)
}
