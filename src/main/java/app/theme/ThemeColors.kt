/*
 * Holds the app's shared Compose colors and one header gradient. Most entries named blue hold
 * neutral grays, and the translucent entries are black at varying alpha.
 */
package app.theme

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * 应用颜色定义
 */
object ThemeColors {
    val primaryBlue = Color(0xFF333333)
    val darkBlue = Color(0xFF353535)
    val deepBlue = Color(0xFF2F2F2F)
    val lightBlue = Color(0xFF777777)
    val paleBlue = Color(0xFFEFEFEF)
    val mistBlue = Color(0xFFF6F6F6)
    val slateGray = Color(0xFF606060)
    val softBlue = Color(0xFFC2C2C2)
    
    val whiteColor = Color.White
    /**
     * Despite its name, this is black at about 50% alpha (0x80 in the ARGB alpha byte).
     */
    val translucentWhite = Color(0x80000000)
    val paleYellow = Color(0xFFF5F6F6)
    val translucentBlack = Color(0xD9000000) // 半透明黑色
    val translucentGray = Color(0xB3000000)
    val warningRed = Color(0xFFFF4D4D)
    val neutralGray = Color(0xFF515294)
    
    // 渐变色
    val headerGradient = Brush.horizontalGradient(listOf(
        Color(0xFF575C9B),
        Color(0xFF3E3580)
    ))
}
