/*
 * Holds the shared rounded-corner shapes. topRoundedShape rounds only the top corners, leaving the
 * bottom square.
 */
package app.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/**
 * 应用形状定义
 */
object ThemeShapes {
    val topRoundedShape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp)
    val smallRoundedShape = RoundedCornerShape(5.dp)
    val roundedShape = RoundedCornerShape(10.dp)
}
