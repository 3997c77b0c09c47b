/*
 * Draws a bottom bar 70dp tall and full width that contains a rounded orange gradient button with
 * bold white centered text, and calls onClick when the button is tapped. The outer box paints the
 * theme background over the whole bar, and the inner box draws the gradient inside an inset. With
 * the 10dp bottom padding and 8dp vertical padding, the gradient is 70 − 10 − 16 = 44dp tall and
 * 32dp narrower than the bar.
 */
package com.britefen.zip.ui.widget.selectDirectory

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun BottomContainerItem(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    // The caller's modifier comes first, so its constraints apply before the fixed width and
    // height below.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(70.dp)
            .background(MaterialTheme.colors.background)
            .padding(
                bottom = 10.dp,
            )
    ) {
        // Padding comes before background and clickable, so both the gradient and the tap area
        // cover only the inset region, not the 16dp side margins.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    horizontal = 16.dp,
                    vertical = 8.dp,
                )
                .background(
                    brush = Brush.horizontalGradient(
                        colors = listOf(
                            Color(0xFFEF9A00),
                            Color(0xFFEC7E25),
                        )
                    ),
                    shape = RoundedCornerShape(3.dp),
                )
                .clickable { onClick() },
            contentAlignment = Alignment.Center,
        ) {
            // Long labels are neither truncated nor limited to one line, so they can wrap beyond
            // the 44dp button height.
            Text(
                text = text,
                color = Color.White,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}
