/*
 * Draws a selection frame: a rounded rectangle filled with a fixed light color, then the same
 * rectangle stroked in the given border color. The shape is inset horizontally and by the border
 * width on each side.
 */
package com.britefen.zip.ui.fileSystem

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

internal class RoundedBorderDrawBehind(
    private val borderColor: Color,
    private val horizontalInset: Float,
    private val borderWidth: Float,
    private val cornerRadius: Float
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        // Example: a 200px width, 10px inset and 2px border give a left edge at 12 and a width of
        // 176, so the right edge is at 188 and the frame is centered.
        drawScope.drawRoundRect(
            color = Color(0xFFF1F6FF),
            topLeft = Offset(horizontalInset + borderWidth, borderWidth),
            size = Size(
                drawScope.size.width - 2 * horizontalInset - 2 * borderWidth,
                drawScope.size.height - 2 * borderWidth
            ),
            cornerRadius = CornerRadius(cornerRadius)
        )

        // The stroke is centered on the rectangle's edge, so half of it falls outside the filled
        // area, into the border-width margin.
        drawScope.drawRoundRect(
            color = borderColor,
            topLeft = Offset(horizontalInset + borderWidth, borderWidth),
            size = Size(
                drawScope.size.width - 2 * horizontalInset - 2 * borderWidth,
                drawScope.size.height - 2 * borderWidth
            ),
            cornerRadius = CornerRadius(cornerRadius),
            style = Stroke(width = borderWidth)
        )
    }
}
