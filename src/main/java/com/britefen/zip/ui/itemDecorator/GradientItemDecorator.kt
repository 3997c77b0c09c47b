package com.britefen.zip.ui.itemDecorator

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws one rounded frame around the items whose adapter positions lie in range: the area is
 * filled with decorationColor under the items, and its border is stroked with the shader that
 * shaderFactory makes for the frame's bounds. Each framed item is inset by dividerWidth, so the
 * border has room around the block.
 */
class GradientItemDecorator(
    private val range: IntRange,
    decorationColor: Int,
    private val shaderFactory: (RectF) -> Shader,
    private val dividerWidth: Float,
    strokeWidth: Float,
    private val cornerRadius: Float
) : RecyclerView.ItemDecoration() {

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = decorationColor
    }

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        this.strokeWidth = strokeWidth
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position !in range) return
        val inset = dividerWidth.toInt()
        outRect.set(
            inset,
            if (position == range.first) inset else 0,
            inset,
            if (position == range.last) inset else 0
        )
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val bounds = frameBounds(parent) ?: return
        c.drawRoundRect(bounds, cornerRadius, cornerRadius, fillPaint)
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val bounds = frameBounds(parent) ?: return
        strokePaint.shader = shaderFactory(bounds)
        c.drawRoundRect(bounds, cornerRadius, cornerRadius, strokePaint)
    }

    // The union of the visible framed items, grown by dividerWidth; null when none is visible
    private fun frameBounds(parent: RecyclerView): RectF? {
        var bounds: RectF? = null
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (parent.getChildAdapterPosition(child) !in range) continue
            val rect = RectF(child.left.toFloat(), child.top.toFloat(), child.right.toFloat(), child.bottom.toFloat())
            bounds = bounds?.apply { union(rect) } ?: rect
        }
        return bounds?.apply { inset(-dividerWidth / 2, -dividerWidth / 2) }
    }
}
