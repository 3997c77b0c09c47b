/*
 * Glide transformation that crops a bitmap to a circle inside a white ring of borderWidth pixels.
 * transform first scales the source to cover a square of the smaller requested side and masks it
 * to a circle. It then copies that circle onto a new ARGB_8888 bitmap larger by twice the border
 * and strokes the ring over the outer band. The disk cache key, equality and hash vary only with
 * borderWidth.
 */
package transform

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.nio.ByteBuffer
import java.security.MessageDigest
import kotlin.math.max
import kotlin.math.min

class CircleCropBorderTransform(private val borderWidth: Int) : BitmapTransformation() {
    companion object {
        private val ID = "com.bumptech.glide.load.resource.bitmap.CircleCropBorder.1"
        private val ID_BYTES = ID.toByteArray(Key.CHARSET)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
        // The width enters the digest as 4 big-endian bytes, so different widths give different
        // disk cache keys.
        messageDigest.update(ByteBuffer.allocate(4).putInt(borderWidth).array())
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        val size = min(outWidth, outHeight)
        val r = size / 2f
        val width = toTransform.width.toFloat()
        val height = toTransform.height.toFloat()
        // The larger scale makes the source cover the square; with a 200x100 source and size 100,
        // scale is 1.0 and the image is drawn 200x100 at left -50, cutting the sides.
        val scale = max(size / width, size / height)
        val scaledWidth = scale * width
        val scaledHeight = scale * height
        val left = (size - scaledWidth) / 2
        val top = (size - scaledHeight) / 2
        val targetRect = RectF(left, top, left + scaledWidth, top + scaledHeight)
        val safeBitmap: Bitmap = TransformationUtils.getAlphaSafeBitmap(pool, toTransform)
        val result = pool.d(size, size, TransformationUtils.d(toTransform))
        result.setHasAlpha(true)
        val lock = TransformationUtils.getBitmapDrawableLock()
        lock.lock()
        try {
            val canvas = Canvas(result)
            // The circle is drawn before the image because Glide's circle crop bitmap paint keeps
            // only pixels over ones already drawn.
            canvas.drawCircle(r, r, r, TransformationUtils.CIRCLE_CROP_SHAPE_PAINT)
            canvas.drawBitmap(safeBitmap, null, targetRect, TransformationUtils.CIRCLE_CROP_BITMAP_PAINT)
            canvas.setBitmap(null)
        } finally {
            lock.unlock()
        }
        // Only a separate alpha-safe copy goes back to the pool, never the input itself.
        if (!safeBitmap.equals(toTransform)) {
            pool.put(safeBitmap)
        }
        val circleBitmap = result

        // Leave room for the border on every side of the circle.
        val desiredWidth = circleBitmap.width + 2 * borderWidth
        val newWidth = desiredWidth
        val newHeight = desiredWidth

        val newBitmap: Bitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(newBitmap)
        val left1 = borderWidth.toFloat()
        val top1 = borderWidth.toFloat()
        canvas.drawBitmap(circleBitmap, left1, top1, null)

        val borderPaint = Paint()
        borderPaint.color = Color.WHITE
        borderPaint.style = Paint.Style.STROKE
        borderPaint.strokeWidth = borderWidth.toFloat()
        borderPaint.isAntiAlias = true
        // With size 100 and border 4, the bitmap is 108 wide, the center is 54 and the radius is
        // 52, so the 4-wide stroke spans 50 to 54, the band left around the circle.
        val centerX = (canvas.width / 2).toFloat()
        val centerY = (canvas.width / 2).toFloat()
        val radius = (canvas.width / 2 - borderWidth / 2).toFloat()
        canvas.drawCircle(centerX, centerY, radius, borderPaint)
        // The intermediate circle is recycled rather than returned to the pool.
        circleBitmap.recycle()
        return newBitmap

    }

    override fun equals(obj: Any?): Boolean {
        return obj is CircleCropBorderTransform && obj.borderWidth == borderWidth
    }

    /**
     * The hash combines a constant with the border width, matching equals.
     */
    override fun hashCode(): Int {
        return 31 * 1918246424 + borderWidth
    }
}
