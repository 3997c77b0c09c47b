package com.britefen.zip.theme

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Grey ripple at a fixed 10% alpha for pressed, focused, dragged and hovered states alike.
 */
object FileRippleTheme : RippleTheme {
    @Composable
    override fun defaultColor(): Color = Color(0xFF999999)

    @Composable
    override fun rippleAlpha(): RippleAlpha = RippleAlpha(0.1f, 0.1f, 0.1f, 0.1f)
}
