/*
 * Provides a ConstraintLayout that draws highLightPath with a default Paint before its own
 * content. When highLight is true, the path is drawn inside a separate layer opened with saveLayer
 * and restored afterwards; otherwise it goes straight onto the canvas. setHighLightPath is the
 * only code shown that changes highLight.
 */
package com.britefen.zip.ui.widget.guide

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import app.logging.LogManager

@StabilityInferred(parameters = 0)
class GuideMaskView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {
    private val highLightPath: Path? = Path()
    private var highLight = false

    private fun setHighLightPath(highLight: Boolean) {
        this.highLight = highLight
        if (highLight) {
            highLightPath!!
        } else {
            highLightPath!!
        }
    }

    override fun onDraw(canvas: Canvas) {
        LogManager.setTag("CustomMaskView")
        LogManager.logDebug("onDraw ")

        if (highLight) {
            // restoreToCount with the returned count closes this layer and any saves made after
            // it, compositing the layer back onto the canvas.
            val saveCount = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG)
            canvas.drawColor(Color.TRANSPARENT)
            canvas.drawPath(highLightPath!!, Paint())
            canvas.restoreToCount(saveCount)
        } else {
            canvas.drawPath(highLightPath!!, Paint())
        }
        super.onDraw(canvas)
    }
}
