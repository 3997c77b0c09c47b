/*
 * Shared low-level helpers: tagged logging, task submission and unwrapping, RSA encryption,
 * continuation construction, drawable-to-bitmap conversion and an iterable-to-collection
 * conversion. logError and logInfo both pass their tag through addTagPrefix, so their log tags
 * share TAG. submitTask and getTaskResult pair up: the first yields a task that fails instead of
 * throwing, and the second unwraps a finished task. The file-level suppression lets this file use
 * members that are normally invisible to it, such as collectionSizeOrDefault.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package util2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Log
import androidx.core.graphics.createBitmap
import bitmaps.isHardware
import coil.size.Scale
import com.google.android.play.core.assetpacks.o_2
import com.google.android.play.core.splitcompat.j_2
import imaging.scaleSize
import platform.PlatformSupport
import scaling.ScaleHelper
import sizing.SizeResolution
import taskinternal.InternalTask
import app.tasks.Task
import app.tasks.TaskCompletionSource
import utils.CommonUtils
import java.security.GeneralSecurityException
import java.security.PublicKey
import java.security.interfaces.RSAPublicKey
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import javax.crypto.Cipher
import kotlin.collections.e0_2
import kotlin.collections.s_2
import kotlin.collections.t_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.`IntrinsicsKt__IntrinsicsJvmKt$createCoroutineUnintercepted$$inlined$createCoroutineFromSuspendFunction$IntrinsicsKt__IntrinsicsJvmKt$3`
import kotlin.coroutines.intrinsics.`IntrinsicsKt__IntrinsicsJvmKt$createCoroutineUnintercepted$$inlined$createCoroutineFromSuspendFunction$IntrinsicsKt__IntrinsicsJvmKt$4`
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.functions.Function2

/**
 * Prefix prepended by addTagPrefix to every tag.
 */
val TAG = "SecurityComp10200303"

@JvmField
var assetPackInstance: o_2? = null

/**
 * Returns the task at once while the callable runs on the executor. If execute itself throws, for
 * example when the executor rejects work, that exception fails the task instead of reaching the
 * caller.
 */
fun <ResultT> submitTask(executor: Executor, callable: Callable<ResultT>): InternalTask<ResultT> {
    val taskCompletionSource = TaskCompletionSource<ResultT>()
    try {
        executor.execute(j_2(7, taskCompletionSource, false, callable))
    } catch (exception: Exception) {
        taskCompletionSource.setException(exception)
    }
    return taskCompletionSource.task
}

/**
 * Does not wait: isSuccessful at call time decides, so call it after completion. A failed task's
 * exception becomes the cause of the ExecutionException.
 */
@Throws(ExecutionException::class)
fun <TResult> getTaskResult(task: Task<TResult>): TResult {
    if (task.isSuccessful) {
        return task.result
    } else {
        throw ExecutionException(task.exception)
    }
}

/**
 * Example: tag "RSA" becomes TAG followed by ": RSA".
 */
fun addTagPrefix(tag: String): String {
    return "$TAG: $tag"
}

fun addSuppressed(casted: Throwable, exception: Throwable) {
    // Throwable.addSuppressed rejects self-suppression with IllegalArgumentException, so the same
    // instance is skipped. Because the check is by identity, an equal but distinct throwable is
    // still added.
    if (casted !== exception) {
        PlatformSupport.instance.addSuppressed(casted, exception)
    }
}

fun logError(tag: String, msg: String) {
    val str = addTagPrefix(tag)
    Log.e(str, msg)
}

fun logInfo(tag: String, message: String) {
    Log.i(addTagPrefix(tag), message)
}

fun rsaEncrypt(content: ByteArray?, rsaPublicKey: PublicKey?): ByteArray {
    val bytes = byteArrayOf()
    // An empty array is returned on every failure: null content, null key, a modulus under 2048
    // bits, or a cipher error. Each case is logged, so callers must check the size.
    if (content != null && rsaPublicKey != null && (rsaPublicKey as RSAPublicKey).modulus.bitLength() >= 2048) {
        return try {
            // OAEP with SHA-256 takes 66 bytes of overhead, so a 2048-bit (256-byte) key fits at
            // most 190 bytes of content in one block.
            val cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding")
            cipher.init(1, rsaPublicKey)
            cipher.doFinal(content)
        } catch (exception: GeneralSecurityException) {
            CommonUtils.error("RSAEncrypt", "RSA encrypt exception : ${exception.message}")
            bytes
        }
    } else {
        CommonUtils.error("RSAEncrypt", "content or PublicKey is null , or length is too short")
    }
    return bytes
}

/**
 * A ContinuationImpl is wrapped by its context's ContinuationInterceptor, if one exists; any other
 * continuation is returned unchanged.
 */
fun Continuation<Any?>.intercept(): Continuation<Any?> = (this as? ContinuationImpl)?.intercepted() ?: this

/**
 * Builds an unintercepted continuation for this suspend function with the given receiver. A
 * compiled suspend lambda (BaseContinuationImpl) makes a fresh instance through create. Any other
 * function object is wrapped in one of two adapters, chosen by whether completion's context is
 * EmptyCoroutineContext.
 */
public fun Function2<Any?, Continuation<Any?>, Any?>.createCoroutine(
    receiver: Any?,
    completion: Continuation<Any?>
): Continuation<*> =
    if (this is BaseContinuationImpl)
        create(receiver, completion)
    else {
        val context = completion.context
        if (context === EmptyCoroutineContext)
            `IntrinsicsKt__IntrinsicsJvmKt$createCoroutineUnintercepted$$inlined$createCoroutineFromSuspendFunction$IntrinsicsKt__IntrinsicsJvmKt$3`(
                this,
                receiver,
                completion
            )
        else
            `IntrinsicsKt__IntrinsicsJvmKt$createCoroutineUnintercepted$$inlined$createCoroutineFromSuspendFunction$IntrinsicsKt__IntrinsicsJvmKt$4`(
                completion,
                context,
                this,
                receiver
            )
    }

// Drawable转为Bitmap,可能修改config和尺寸
fun drawableToBitmap(
    drawable: Drawable,
    config: Bitmap.Config?,
    size: SizeResolution,
    scale: Scale,
    allowInexactSize: Boolean
): Bitmap {
    // Fast path: if the input is a bitmap, ensure that it has a valid config and is scaled by the target size.
    if (drawable is BitmapDrawable) {
        val bitmap = drawable.bitmap
        // Null or hardware configs fall back to ARGB_8888, because a software Canvas cannot draw
        // into a hardware bitmap. The slow path below repeats the same rule.
        val safeConfig = if (config != null && !config.isHardware) config else Bitmap.Config.ARGB_8888
        // If there's an exact size mapping, we can just return the input bitmap as it is already scaled by the target size.
        if (bitmap.config === safeConfig && (allowInexactSize || ScaleHelper.computeScaleFactor(
                bitmap.width,
                bitmap.height,
                if (size == SizeResolution.ORIGINAL) bitmap.width else size.width.scaleSize(scale),
                if (size == SizeResolution.ORIGINAL) bitmap.height else size.height.scaleSize(scale),
                scale
            ) == 1.0))
            // The caller receives the drawable's own bitmap, not a copy, so recycling or changing
            // it affects the drawable.
            return bitmap
    }
    val safeDrawable = drawable.mutate()
    val srcWidth = (safeDrawable as? BitmapDrawable)?.bitmap?.width ?: safeDrawable.intrinsicWidth
    // Drawables without an intrinsic size report non-positive values (ColorDrawable gives -1), so
    // 512 is substituted per axis: -1 x 200 becomes 512 x 200.
    val realSrcWidth = srcWidth.takeIf { it > 0 } ?: 512
    val srcHeight =
        (safeDrawable as? BitmapDrawable)?.bitmap?.height ?: safeDrawable.intrinsicHeight
    val realSrcHeight = srcHeight.takeIf { it > 0 } ?: 512
    val scaleFactor = ScaleHelper.computeScaleFactor(
        srcWidth = realSrcWidth,
        srcHeight = realSrcHeight,
        dstWidth = if (size == SizeResolution.ORIGINAL) realSrcWidth else size.width.scaleSize(
            scale
        ),
        dstHeight = if (size == SizeResolution.ORIGINAL) realSrcHeight else size.height.scaleSize(
            scale
        ),
        scale
    )
    // Convert the drawable into a bitmap.
    val safeConfig = if (config != null && !config.isHardware) config else Bitmap.Config.ARGB_8888

    // Example: a factor of 0.5 on a 1000 x 500 source gives a 500 x 250 bitmap.
    val dstWidth = CommonUtils.roundDoubleToInt(scaleFactor * realSrcWidth)
    val dstHeight = CommonUtils.roundDoubleToInt(scaleFactor * realSrcHeight)
    val bitmap = createBitmap(
        width = dstWidth,
        height = dstHeight,
        config = safeConfig
    )

    // Draw the drawable on top of the bitmap and then copy the original bounds back.
    val previousBounds = Rect(safeDrawable.bounds)
    // The copy above matters because bounds is the drawable's live Rect, which setBounds
    // overwrites in place. Restoring it afterwards keeps the caller's layout.
    safeDrawable.setBounds(
        0,
        0,
        dstWidth,
        dstHeight
    )
    safeDrawable.draw(Canvas(bitmap))
    safeDrawable.setBounds(
        previousBounds.left,
        previousBounds.top,
        previousBounds.right,
        previousBounds.bottom
    )
    return bitmap
}

/**
 * Returns the receiver itself when it is a Set, or when it is a Collection and source has fewer
 * than two elements. Otherwise, depending on s_2.a, the elements may be copied into a HashSet
 * sized from the receiver, which drops duplicates. For example, ArrayList [1, 1, 2] with a
 * five-element source and s_2.a true becomes {1, 2}.
 */
fun <T> Iterable<T>.toSetCollection(source: Iterable<T>): Collection<T> = when (this) {
    is Set<T> -> this
    is Collection<T> -> when {
        source is Collection<T> && source.size < 2 -> this
        s_2.a && this.size > 2 && this is ArrayList<T> -> toCollection(HashSet<T>(e0_2.k(collectionSizeOrDefault(12))))
        else -> this
    }

    else -> if (s_2.a) toCollection(HashSet<T>(e0_2.k(collectionSizeOrDefault(12)))) else t_2.k0(
        this
    ) as Collection<T>
}
