/*
 * Highlight styling for a row at index out of total: gradient colours, border colour and gradient
 * direction, plus shared colour constants.
 */
package app.model

import androidx.compose.ui.graphics.Color

data class HighlightBg(
    val index: Int,
    val total: Int,
    val bgColors: List<Color>,
    val borderColor: Color,
    val isVerticalGradient: Boolean
) {
    companion object {
        val selectBg = Color(0xFFE2EFFF)
        val border_color = Color(0xFFEAE6C6)
        val verticalBg = Color(0xFFFFFBD8)
    }
}
