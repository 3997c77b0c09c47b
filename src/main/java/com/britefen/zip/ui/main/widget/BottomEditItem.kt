/*
 * Draws a panel of edit tools from a BottomEditModel, with the model's top items in the upper row
 * and its bottom items in the lower row. Each item is shown by SimpleTitleImageItem as an icon
 * above its title. Tapping an item passes that EditItem to the caller's onClick. Enabled items can
 * be tapped; disabled ones are dimmed and ignore taps.
 */
package com.britefen.zip.ui.main.widget

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import edititem.BottomEditModel
import edititem.EditItem

@Composable
fun BottomEditContainerItem(
    model: BottomEditModel,
    onClick: (EditItem) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(color = Color(0xFF3D4065)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Upper row uses a darker shade than the Column behind it, which sets it apart from the
        // lower row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(77.dp)
                .weight(weight = 1f)
                .background(color = Color(0xFF363859)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Every item has weight 1f, so the row's width is split evenly: with four items, each
            // cell gets a quarter. Because clickable receives item.enabled, a disabled item does
            // not react to taps, so onClick only ever receives enabled items.
            model.top.forEach { item ->
                SimpleTitleImageItem(
                    title = stringResource(item.res.titleRes),
                    iconRes = item.res.iconRes,
                    modifier = Modifier
                        .weight(weight = 1f)
                        .fillMaxHeight()
                        .clickable(item.enabled) {
                            onClick(item)
                        },
                    enabled = item.enabled
                )
            }
        }
        // Lower row's background is the same colour as the Column's, so only the upper row stands
        // out.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = Color(0xFF3D4065))
                .height(77.dp)
                .weight(weight = 1f),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            model.bottom.forEach { item ->
                SimpleTitleImageItem(
                    title = stringResource(item.res.titleRes),
                    iconRes = item.res.iconRes,
                    modifier = Modifier
                        .weight(weight = 1f)
                        .fillMaxHeight()
                        .clickable(item.enabled) {
                            onClick(item)
                        },
                    enabled = item.enabled
                )
            }
        }
        // Fixed 10dp gap below the lower row.
        Spacer(
            modifier = Modifier.height(10.dp)
        )
    }
}

/**
 * Puts a white icon above a small white label, both centred in the cell. Size and click handling
 * come from the caller's modifier. Here, enabled only sets the opacity (0.3 when false) and does
 * not block taps itself.
 */
@Composable
fun SimpleTitleImageItem(
    title: String,
    @DrawableRes iconRes: Int,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    Column(
        modifier = modifier.alpha(if (enabled) 1f else 0.3f),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Padding comes after size, so the 2dp sits inside the 26x25 box and the drawn icon is
        // 26x23. The white tint replaces the drawable's own colours.
        Image(
            modifier = Modifier
                .size(26.dp, 25.dp)
                .padding(bottom = 2.dp),
            painter = painterResource(iconRes),
            contentDescription = "icon",
            colorFilter = ColorFilter.tint(Color.White)
        )
        Text(
            color = Color.White,
            text = title,
            fontSize = 11.sp
        )
    }
}
