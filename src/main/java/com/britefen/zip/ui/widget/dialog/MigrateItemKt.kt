/*
 * Draws migration dialog cards in Compose: a white panel with rounded top corners, a semibold
 * title, caller-supplied body content and a full-width confirm button. The button's look and
 * clickability both follow one enable flag. MigrateItem takes the title, enable flag and button
 * text from MigrateUiModel and hands them to MigrateContainer, adding an info icon and a formatted
 * message as the body. MigrateProgressItem builds the same title and button itself. Between them
 * it places a spinning loading icon, a progress bar fed from model.progress and a wait notice.
 */
package com.britefen.zip.ui.widget.dialog

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.britefen.zip.R
import com.britefen.zip.ui.main.itemPadding
import com.britefen.zip.ui.main.widget.progress.ProgressBar
import ui.dialog.MigrateUiModel
import app.theme.ThemeColors

/**
 * Black at alpha 0xD9, shared by the card titles and the main body text of these cards.
 */
val TitleColor = Color(0xD9000000)

/**
 * The content lambda runs with a ColumnScope receiver between the title and the button, so its
 * children can use column modifiers. titleRes and buttonTextRes go straight to stringResource, so
 * each must be a valid string resource id.
 */
@Composable
fun MigrateContainer(
    titleRes: Int,
    buttonEnable: Boolean,
    buttonTextRes: Int,
    onConfirmClick: () -> Unit,
    modifier: Modifier,
    content: @Composable ColumnScope.() -> Unit
) {
    val raf = remember { Animatable(0f, Float.VectorConverter) }

    LaunchedEffect(Unit) {
        while (true) {
            raf.animateTo(360f, animationSpec = tween(300))
            raf.snapTo(0f)
        }
    }

    // Padding is chained after background, so the white rounded fill also covers the bottom
    // itemPadding gap.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                Color.White,
                shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp)
            )
            .padding(bottom = itemPadding),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            modifier = Modifier.padding(top = 20.dp),
            text = stringResource(id = titleRes),
            color = TitleColor,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold
        )

        content()

        // The paddings come before height, background and clickable, so the 40dp filled or
        // bordered area is inset 30dp at each side and 10dp above the bottom. The touch area
        // covers only that inset box.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 10.dp)
                .padding(horizontal = 30.dp)
                .height(40.dp)
                .then(
                    if (buttonEnable) {
                        // When enabled, the button is a gradient fill with 3dp rounded corners.
                        Modifier.background(
                            ThemeColors.headerGradient,
                            shape = RoundedCornerShape(3.dp)
                        )
                    } else {
                        // When disabled, the button is only a faint 1dp outline; no shape is
                        // passed, so its corners stay square.
                        Modifier.border(1.dp, Color(0x14000000))
                    }
                )
                .clickable(enabled = buttonEnable) { onConfirmClick() },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(id = buttonTextRes),
                color = if (buttonEnable) {
                    Color.White
                } else {
                    Color(0x33000000)
                },
                fontSize = 17.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
    }
}

/**
 * Maps the model's title, enable flag and button text onto MigrateContainer, and supplies a
 * centred icon-plus-message row as the body.
 */
@Composable
fun MigrateItem(
    model: MigrateUiModel,
    onConfirmClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    MigrateContainer(
        model.titleRes,
        model.buttonEnable,
        model.buttonTextRes,
        onConfirmClick = onConfirmClick,
        modifier = modifier
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                modifier = Modifier.size(16.dp),
                painter = painterResource(id = R.drawable.icon_info),
                contentDescription = ""
            )
            Text(
                modifier = Modifier.padding(start = 5.dp),
                text = stringResource(id = R.string.app_migrate_content, model.beforeInfo),
                color = TitleColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Repeats MigrateContainer's title and button layout inline instead of calling it, so a styling
 * change to one must be copied to the other to keep both cards alike.
 */
@Composable
fun MigrateProgressItem(
    model: MigrateUiModel,
    onConfirmClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Holds the loading icon's current rotation in degrees; remember keeps the same Animatable
    // across recompositions.
    val raf = remember { Animatable(0f, Float.VectorConverter) }

    // Keyed on Unit, the effect starts once when the card enters composition, and its coroutine is
    // cancelled when the card leaves, which ends the endless loop. Each pass turns 0 to 360
    // degrees in 300 ms, then snaps back to 0. Because 360 and 0 are the same angle, the spin
    // looks seamless.
    LaunchedEffect(Unit) {
        while (true) {
            raf.animateTo(360f, animationSpec = tween(300))
            raf.snapTo(0f)
        }
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                Color.White,
                shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp)
            )
            .padding(bottom = itemPadding),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            modifier = Modifier.padding(top = 20.dp),
            text = stringResource(id = model.titleRes),
            color = TitleColor,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold
        )

        // The 24dp vertical padding separates the spinner, bar and notice block from the title
        // above and the button below.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 24.dp),
            contentAlignment = Alignment.Center
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_loading),
                        modifier = Modifier.rotate(degrees = raf.value),
                        contentDescription = ""
                    )
                    Text(
                        modifier = Modifier.padding(start = 5.dp),
                        text = stringResource(id = R.string.migrate),
                        color = TitleColor,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal
                    )
                }
                // The paddings are chained before fillMaxWidth, so the 9dp-tall bar fills the
                // width left after a 60dp inset on each side.
                ProgressBar(
                    model.progress,
                    modifier = Modifier
                        .padding(top = 10.dp)
                        .padding(horizontal = 60.dp)
                        .fillMaxWidth()
                        .height(9.dp)
                )
                // The 81dp side padding narrows the notice, so it wraps onto several centred lines
                // under the bar.
                Text(
                    modifier = Modifier
                        .padding(top = 10.dp)
                        .padding(horizontal = 81.dp),
                    text = "可能需要一些时间，还请您耐心等待一下 期间不要退出App",
                    color = Color(0x80000000),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center
                )
            }
        }

        // Same button as in MigrateContainer, driven by model.buttonEnable: gradient and clickable
        // when true, plain outline and ignoring taps when false.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 10.dp)
                .padding(horizontal = 30.dp)
                .height(40.dp)
                .then(
                    if (model.buttonEnable) {
                        Modifier.background(
                            ThemeColors.headerGradient,
                            shape = RoundedCornerShape(3.dp)
                        )
                    } else {
                        Modifier.border(1.dp, Color(0x14000000))
                    }
                )
                .clickable(enabled = model.buttonEnable) { onConfirmClick() },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(id = model.buttonTextRes),
                color = if (model.buttonEnable) {
                    Color.White
                } else {
                    Color(0x33000000)
                },
                fontSize = 17.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
    }
}
