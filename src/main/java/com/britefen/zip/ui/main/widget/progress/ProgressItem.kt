/*
 * Renders a fixed-width progress card for unarchiving: a rounded bar with a percentage, an
 * optional subtitle, a spinning loading icon with a one-line message, and a full-width cancel
 * action. UnArchiveProgressItem passes its progress fraction unchanged to ProgressBar, which
 * animates toward each new value and paints track and fill itself. The card formats the same
 * fraction into a clamped percentage label. The caller owns progress and decides what
 * onCancelClick does.
 */
package com.britefen.zip.ui.main.widget.progress

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.britefen.zip.R

/**
 * Used by the bar fill and by every text in the card, so they match.
 */
private val textColor = Color(0xFF353535)

@Composable
fun ProgressBar(
    progress: Float,
    modifier: Modifier = Modifier
) {
    // Created once with the first progress value, so the bar starts there instead of animating up
    // from zero.
    val progressAnimation = remember {
        Animatable(progress, Float.VectorConverter)
    }
    // Keyed on progress: each new value cancels any running animation and animates from the
    // current position to the new target.
    LaunchedEffect(progress) {
        progressAnimation.animateTo(progress)
    }
    Box(
        modifier = modifier.drawBehind {
            // The track is drawn first so the fill covers it; a radius of half the height makes
            // pill-shaped ends.
            drawRoundRect(
                color = Color(0xFFECECEC),
                cornerRadius = CornerRadius(size.height / 2)
            )
            // Fill width is the animated fraction of the full width, e.g. 0.25 on a 133.dp bar
            // gives about 33.dp.
            drawRoundRect(
                color = textColor,
                size = Size(size.width * progressAnimation.value, size.height),
                cornerRadius = CornerRadius(size.height / 2)
            )
        }
    )
}

@Composable
fun UnArchiveProgressItem(
    loadingText: String,
    progress: Float,
    onCancelClick: () -> Unit,
    modifier: Modifier = Modifier,
    subText: String? = null,
    cancelTextRes: Int = R.string.cancel
) {
    val infinite = remember {
        Animatable(0f, Float.VectorConverter)
    }
    // Recomputed only when progress changes; the value is clamped to 0..100 and truncated, so
    // 0.456 shows "45%", 1.2 shows "100%" and -0.1 shows "0%".
    val text = remember(progress) {
        "${(100 * progress).coerceAtLeast(0f).coerceAtMost(100f).toInt()}%"
    }
    // Keeps the loading icon spinning
    LaunchedEffect(Unit) {
        // Keyed on Unit, so it starts once each time the card enters composition; each 1000 ms
        // cycle runs linearly from 0 to 360, one steady turn per second, read by rotate below.
        infinite.animateTo(
            targetValue = 360f,
            animationSpec = infiniteRepeatable(tween(durationMillis = 1000, easing = LinearEasing))
        )
    }
    Column(
        modifier = modifier
            .width(200.dp)
            .background(
                color = Color.White,
                shape = RoundedCornerShape(8.dp)
            )
            .clip(shape = RoundedCornerShape(8.dp)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(start = 12.dp, top = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            ProgressBar(
                progress = progress, modifier = Modifier
                    .padding(end = 10.dp)
                    .size(133.dp, 9.dp)
            )
            Text(
                text = text,
                color = textColor,
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
        // The subtitle is shown only when subText is non-null.
        subText?.let {
            Text(
                text = it,
                modifier = Modifier.padding(top = 8.dp),
                color = textColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(top = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_loading),
                contentDescription = "progress",
                modifier = Modifier
                    .padding(end = 10.dp)
                    .size(20.dp)
                    .rotate(infinite.value)
            )
            // Weight with fill false lets the message take only the width it needs and end in an
            // ellipsis when it is too long.
            Text(
                text = loadingText,
                modifier = Modifier.weight(1f, false),
                color = textColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
        Divider(
            modifier = Modifier.padding(top = 16.dp).padding(horizontal = 16.dp),
            color = Color(0xFFECECEC),
            thickness = 0.5.dp
        )
        // The whole row width is the tap target for onCancelClick, not only the label.
        Box(
            modifier = Modifier.fillMaxWidth().clickable {
                onCancelClick()
            },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(id = cancelTextRes),
                modifier = Modifier.padding(top = 8.dp, bottom = 10.dp),
                color = textColor,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal
            )
        }
    }
}
