/*
 * Draws a two-row bottom editing panel from a BottomEditContainerModel, with the items in
 * model.top in the first row and those in model.bottom in the second. Each entry is drawn by
 * SimpleTitleImageItem as a white-tinted icon over a small label, both taken from the item's type
 * resources. Taps pass the tapped item unchanged to the caller's onClick. Disabled items are faded
 * and also made unclickable, so the caller gets no clicks from them.
 */
package com.britefen.zip.ui.main.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.britefen.zip.R
import com.britefen.zip.ui.main.itemPadding
import editor.container.BottomEditContainerModel
import editor.container.BottomEditItemData

/**
 * 编辑类型布局
 */
@Composable
fun BottomEditContainerItem(
    model: BottomEditContainerModel,
    onClick: (BottomEditItemData) -> Unit,
    modifier: Modifier = Modifier
) {
    // The second row paints this same color, so the outer background only shows as its own area in
    // the trailing 10dp spacer.
    Column(modifier.fillMaxWidth().background(Color(0xFF3D4065))) {
        Row(
            modifier = Modifier.fillMaxWidth().height(77.dp).weight(1f).background(Color(0xFF363859)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            for (item in model.top) {
                // Each item takes weight(1f), so n items split the row width evenly: four items in
                // a 360dp row get 90dp each. Rows with different item counts therefore have cells
                // of different widths.
                SimpleTitleImageItem(
                    title = stringResource(item.type.labelRes),
                    icon = item.type.iconRes,
                    modifier = Modifier.weight(1f).fillMaxHeight().clickable(enabled = item.enabled) { onClick(item) },
                    enabled = item.enabled
                )
            }
        }

        Row(
            modifier = Modifier.fillMaxWidth().background(Color(0xFF3D4065)).height(77.dp).weight(1f),
            verticalAlignment = Alignment.CenterVertically
        ) {
            for (item in model.bottom) {
                // Built the same way as the top row, so disabled items here are likewise faded and
                // refuse clicks.
                SimpleTitleImageItem(
                    title = stringResource(item.type.labelRes),
                    icon = item.type.iconRes,
                    modifier = Modifier.weight(1f).fillMaxHeight().clickable(enabled = item.enabled) { onClick(item) },
                    enabled = item.enabled
                )
            }
        }
        // Leaves 10dp of the outer column's color below the second row.
        Spacer(Modifier.height(10.dp))
    }
}

@Composable
fun SimpleTitleImageItem(
    title: String,
    icon: Int,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    // Here enabled only changes the look, dimming icon and label together to 30% opacity. Whether
    // the cell reacts to taps depends entirely on the modifier the caller passes in.
    Column(
        modifier = modifier.alpha(if (enabled) 1f else .3f),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // Padding sits inside the 26x25dp size, so the icon is drawn in 26x23dp. The white tint
        // replaces the drawable's own colors.
        Image(
            painter = painterResource(id = icon),
            contentDescription = "icon",
            modifier = Modifier.size(width = 26.dp, height = 25.dp).padding(bottom = 2.dp),
            colorFilter = ColorFilter.tint(Color.White),
        )
        Text(
            text = title,
            color = Color.White,
            fontSize = 11.sp
        )
    }
}
