/*
 * Draws the white, top-rounded cards of a migration dialog from a MigrateModel: a title, a body,
 * and a full-width confirm button whose look and clickability follow the model's enable flag.
 * MigrateContainer holds the title and the button and takes the body as a ColumnScope slot;
 * MigrateItem fills that slot with a done icon and an optional line of text. MigrateProgressItem
 * builds the same frame inline, with a spinning icon, a progress bar fed from model.progress and a
 * fixed hint text. Beyond the textColor constant, the composables share no state.
 */
package com.britefen.zip.ui.widget.dialog

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import com.britefen.zip.ui.main.widget.progress.ProgressItem
import theme.AppColors
import model.MigrateModel

/**
 * ARGB black at alpha 0xD9 (217/255, about 85% opaque), used for the title and body text of every
 * card here.
 */
val textColor = Color(0xD9000000)

/**
 * Stacks the title, then the caller's content, then the confirm button. The caller's modifier has
 * no default and is applied first in the chain, ahead of the full width, white background and
 * bottom padding.
 */
@Composable
fun MigrateContainer(
    titleResId: Int,
    enable: Boolean,
    labelResId: Int,
    onConfirmClick: () -> Unit,
    modifier: Modifier,
    content: @Composable ColumnScope.() -> Unit
) {
    // rotation
    val rotatable = remember  {
        Animatable(0f, Float.VectorConverter)
    }
    LaunchedEffect(Unit) {
        rotatable.animateTo(
            360f, infiniteRepeatable(
                animation = tween()
            )
        )
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp))
            .padding(bottom = itemPadding),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The title sits 20dp below the card's top edge. Its resource id is looked up on every
        // composition.
        Text(
            text = stringResource(id = titleResId),
            modifier = Modifier.padding(top = 20.dp),
            color = textColor,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold
        )

        // The content runs inside this Column's scope, so its children are centred horizontally
        // between the title and the button.
        content()

        // The button is 40dp high, inset 30dp on each side and lifted 10dp above the card's own
        // bottom padding. The then() call adds exactly one of a filled background or a border,
        // never both.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 10.dp)
                .padding(horizontal = 30.dp)
                .height(40.dp)
                .then(
                    if (enable) {
                        // Enabled state: filled with the app's primary brush, with 3dp rounded
                        // corners.
                        Modifier.background(AppColors.primaryBrush, RoundedCornerShape(3.dp))
                    } else {
                        // Disabled state: a 1dp outline at alpha 0x14 (about 8% opaque). No shape
                        // is passed, so the corners stay square.
                        Modifier.border(1.dp, Color(0x14000000))
                    }
                )
                .clickable(enabled = enable) {
                    // clickable is disabled together with enable, so onConfirmClick can only run
                    // while the button is shown as enabled.
                    onConfirmClick()
                },
            contentAlignment = Alignment.Center
        ) {
            // The label is white on the brush when enabled and 0x33 (20%) black when disabled.
            Text(
                text = stringResource(id = labelResId),
                color = if (enable) Color.White else Color(0x33000000),
                fontSize = 17.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
    }
}

/**
 * Finished-state card, which forwards the model's title, label and enable flag straight into
 * MigrateContainer.
 */
@Composable
fun MigrateItem(
    model: MigrateModel,
    onConfirmClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    MigrateContainer(
        titleResId = model.titleResId,
        enable = model.enable,
        labelResId = model.labelResId,
        onConfirmClick = onConfirmClick,
        modifier = modifier
    ) {
        // Adds 24dp of space above and below the centred icon block.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 24.dp),
            contentAlignment = Alignment.Center
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Image(
                    painter = painterResource(id = R.drawable.done_icon),
                    contentDescription = "optimize done icon",
                    modifier = Modifier.size(56.dp)
                )

                // When optionalResId is null, only the 56dp done icon is shown. Otherwise the text
                // is wrapped within a 68dp inset on each side and centred.
                model.optionalResId?.let {
                    Text(
                        text = stringResource(id = it),
                        modifier = Modifier
                            .padding(top = 8.dp)
                            .padding(horizontal = 68.dp),
                        color = textColor,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}

/**
 * Repeats MigrateContainer's title and button layout inline instead of calling it, so any change
 * to one must be copied to the other to keep the cards alike.
 */
@Composable
fun MigrateProgressItem(
    model: MigrateModel,
    onConfirmClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // rotation
    val rotatable = remember  {
        // remember keeps the same Animatable across recompositions, so the angle keeps moving
        // instead of resetting to 0 each frame.
        Animatable(0f, Float.VectorConverter)
    }
    // Keyed on Unit, the effect starts once when the card enters composition and is cancelled when
    // it leaves. animateTo with infiniteRepeatable never returns, so the angle loops from 0 to 360
    // with the default tween, jumping back to 0, which looks the same as 360.
    LaunchedEffect(Unit) {
        rotatable.animateTo(
            360f, infiniteRepeatable(
                animation = tween()
            )
        )
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp))
            .padding(bottom = itemPadding),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(id = model.titleResId),
            modifier = Modifier.padding(top = 20.dp),
            color = textColor,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold
        )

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
                    // Reading rotatable.value here recomposes the image on every animation frame.
                    // That is what makes the icon spin.
                    Image(
                        painter = painterResource(id = R.drawable.ic_dialog_progress),
                        contentDescription = "",
                        modifier = Modifier.rotate(rotatable.value)
                    )
                    Text(
                        text = stringResource(id = R.string.migrate_in_progress),
                        modifier = Modifier.padding(start = 5.dp),
                        color = textColor,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal
                    )
                }
                // The bar is 9dp tall and inset 60dp on each side. It receives model.progress
                // unchanged.
                ProgressItem(
                    progress = model.progress,
                    modifier = Modifier
                        .padding(top = 10.dp)
                        .padding(horizontal = 60.dp)
                        .fillMaxWidth()
                        .height(9.dp)
                )
                // The hint is a hard-coded literal rather than a string resource, drawn at alpha
                // 0x80 (50% black) within an 81dp inset on each side.
                Text(
                    text = "可能需要一些时间，还请您耐心等待一下 期间不要退出App",
                    modifier = Modifier
                        .padding(top = 10.dp)
                        .padding(horizontal = 81.dp),
                    color = Color(0x80000000),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center
                )
            }
        }

        // This matches MigrateContainer's button, driven by model.enable, so the same enabled and
        // disabled rules apply.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 10.dp)
                .padding(horizontal = 30.dp)
                .height(40.dp)
                .then(
                    if (model.enable) {
                        Modifier.background(AppColors.primaryBrush, RoundedCornerShape(3.dp))
                    } else {
                        Modifier.border(1.dp, Color(0x14000000))
                    }
                )
                .clickable(enabled = model.enable) {
                    onConfirmClick()
                },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(id = model.labelResId),
                color = if (model.enable) Color.White else Color(0x33000000),
                fontSize = 17.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
    }
}
