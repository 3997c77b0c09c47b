/*
 * Holds one composable for an AnimatedVisibility content slot that renders the given String as 13
 * sp, normal-weight, translucent-white text with 4 dp of top padding. Because it is stored in an
 * object field, every caller reuses the same lambda instance, and @JvmField exposes it as a static
 * field.
 */
package com.britefen.zip.ui.widget.dialog

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ThemeColors

internal object PrivateStorageSettingItemLambda1 {
    @JvmField
    val lambda1: @Composable AnimatedVisibilityScope.(String) -> Unit = {
        Text(
            text = it,
            modifier = Modifier.padding(top = 4.dp),
            color = ThemeColors.translucentWhite,
            fontSize = 13.sp,
            fontWeight = FontWeight.Normal
        )
    }
}
