/*
 * A FrameLayout that paints a background bitmap behind its children, stretched to the full width
 * with its height kept in the bitmap's proportions, shifted vertically by bgTranslateY and faded
 * by bgAlpha. onSizeChanged loads the bitmap and sizes bgRectF, and onDraw reads both, so a size
 * change must happen before the first draw. Every public var setter calls invalidate, so changing
 * one repaints on the next frame.
 */
package com.britefen.user.ui.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.britefen.user.R
import kotlin.jvm.JvmOverloads

class MyFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    var gradientRatio: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    /**
     * lateinit: it is only assigned in onSizeChanged, so reading it earlier throws.
     */
    private lateinit var bgBitmap: Bitmap
    var topBarRegion: Rect? = null
        set(value) {
            field = value
            invalidate()
        }

    val bgRectF = RectF()
    var bgTranslateY = 0f
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Opacity of the background bitmap, 0 to 1.
     */
    var bgAlpha: Float = 1f
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Set while the content is scrolled away from the top.
     */
    var isDrawCard: Boolean = false
        set(value) {
            field = value
            invalidate()
        }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        // ViewGroups skip onDraw by default; clearing this flag is what lets the background bitmap
        // be painted at all.
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas?) {
        // Children are drawn after onDraw, so the bitmap always lands behind them.
        super.onDraw(canvas)
        canvas?.run {
            // The translation is undone in finally through the saved count, so the offset never
            // carries over to how the children are drawn.
            val saveCount = save()
            translate(0f, bgTranslateY)
            try {
                paint.color = Color.WHITE
                // Maps the 0 to 1 opacity to a paint alpha, for example 0.5 times 255 truncates to
                // 127.
                paint.alpha = (bgAlpha * 255).toInt()
                drawBitmap(bgBitmap, null, bgRectF, paint)
            } finally {
                restoreToCount(saveCount)
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The drawable is converted again on every size change.
        bgBitmap = ContextCompat.getDrawable(context, R.drawable.product_list_top_bar_bg)!!.toBitmap()

        bgRectF.left = 0f
        bgRectF.top = 0f
        bgRectF.right = w.toFloat()
        // Keeps the bitmap's aspect ratio at full width, for example w 1080 with a 750 by 300
        // bitmap gives a bottom of 432.
        bgRectF.bottom = w * bgBitmap.height * 1f / bgBitmap.width

        LinearGradient(
            0f,
            0f,
            w.toFloat(),
            0f,
            intArrayOf(
                Color.parseColor("#FF626262"),
                Color.parseColor("#FF000000")
            ),
            null,
            Shader.TileMode.REPEAT
        )
    }
}
