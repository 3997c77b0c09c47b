/*
 * A mid-grey ripple whose alpha is 0.1 for all four states: dragged, focused, hovered and pressed.
 */
package com.britefen.zip.theme

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.RippleConfiguration
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.ui.graphics.Color

@OptIn(ExperimentalMaterialApi::class)
val FileRippleTheme = RippleConfiguration(
    color = Color(0xFF999999),
    rippleAlpha = RippleAlpha(0.1f, 0.1f, 0.1f, 0.1f)
)
