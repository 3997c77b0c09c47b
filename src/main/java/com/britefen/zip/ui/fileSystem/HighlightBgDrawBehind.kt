/*
 * Draws the background for one row of a vertically stacked group of highlighted rows, so that the
 * rows together look like one rounded block. Each call fills this row's own rectangle, rounding
 * only the corners that sit on the outer edge of the group. It then strokes a border sized to the
 * whole group but shifted up by the row's index, and clips it to this row, so each row paints only
 * its slice of the shared outline. For a multi-row vertical gradient, the brush bounds also span
 * the whole group, so the colors continue across rows instead of restarting in each one.
 */
package com.britefen.zip.ui.fileSystem

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipRect

import app.model.HighlightBg

internal class HighlightBgDrawBehind(
    private val horizontalInset: Float,
    private val highlightInfo: HighlightBg,
    private val cornerRadius: Float,
    private val borderWidth: Float
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        val contentRect = Rect(
            horizontalInset,
            0f,
            drawScope.size.width - horizontalInset,
            drawScope.size.height
        )

        // The highlight spans the whole group of rows; this row is shifted up by its index in the group.
        val posY = contentRect.height * -highlightInfo.index
        // Example: a 40px row at index 2 of 4 gives posY = -80 and height = 160, so this row
        // covers 0..40 of a group that runs from -80 to 80.
        val height = contentRect.height * highlightInfo.total

        val cornerRadiusPx = CornerRadius(cornerRadius, cornerRadius)
        // A single row, or a horizontal gradient, uses the brush's default bounds, which is this
        // row's draw area. Only the multi-row vertical case stretches the gradient over the full
        // group.
        val brush = if (highlightInfo.total == 1) {
            if (highlightInfo.isVerticalGradient) Brush.verticalGradient(highlightInfo.bgColors) else Brush.horizontalGradient(
                highlightInfo.bgColors
            )
        } else {
            if (highlightInfo.isVerticalGradient) Brush.verticalGradient(
                highlightInfo.bgColors,
                posY,
                posY + height
            ) else Brush.horizontalGradient(highlightInfo.bgColors)
        }

        val path = Path().apply {
            // The first row rounds its top corners, the last row its bottom corners, and middle
            // rows stay square. Any other case, such as a single row, rounds all four corners.
            val roundRect = if (highlightInfo.total > 1 && highlightInfo.index == 0) {
                RoundRect(
                    rect = contentRect,
                    topLeft = cornerRadiusPx,
                    topRight = cornerRadiusPx
                )
            } else if (highlightInfo.total > 1 && highlightInfo.index == highlightInfo.total - 1) {
                RoundRect(
                    rect = contentRect,
                    bottomLeft = cornerRadiusPx,
                    bottomRight = cornerRadiusPx
                )
            } else if (highlightInfo.total > 2 && highlightInfo.index in 1 until highlightInfo.total - 1) {
                RoundRect(
                    rect = contentRect,
                )
            } else {
                RoundRect(
                    rect = contentRect,
                    cornerRadius = cornerRadiusPx
                )
            }
            addRoundRect(roundRect)
        }

        val borderPath = Path().apply {
            // The rectangle is inset by half the stroke width so that the whole stroke lies inside
            // the group's edges. With a 40px row at index 2 of 4 and a 1px border, it runs from
            // -79.5 to 79.5.
            addRoundRect(
                RoundRect(
                    rect = Rect(
                        contentRect.left + borderWidth / 2,
                        posY + borderWidth / 2,
                        contentRect.right - borderWidth / 2,
                        posY + contentRect.height * highlightInfo.total - borderWidth / 2
                    ), cornerRadius = cornerRadiusPx
                )
            )
        }

        with(drawScope) {
            val canvasWidth = size.width
            val canvasHeight = size.height

            // The clip keeps the parts of the group border that lie above or below this row from
            // being drawn. The fill is drawn before the border so the border stays on top.
            clipRect(left = 0f, top = 0f, right = canvasWidth, bottom = canvasHeight) {
                drawPath(path, brush)

                drawPath(
                    path = borderPath,
                    color = highlightInfo.borderColor,
                    style = Stroke(width = borderWidth)
                )
            }
        }
    }
}
