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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import com.britefen.zip.data.model.FileEntity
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
    Column(modifier.fillMaxWidth().background(Color(0xFF3D4065))) {
        Row(
            modifier = Modifier.fillMaxWidth().height(77.dp).weight(1f).background(Color(0xFF363859)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            for (item in model.top) {
                // Each item has weight 1f, so items share the row width equally. With four items,
                // each gets a quarter.
                SimpleTitleImageItem(
                    title = stringResource(item.type.titleRes),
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
                SimpleTitleImageItem(
                    title = stringResource(item.type.titleRes),
                    icon = item.type.iconRes,
                    modifier = Modifier.weight(1f).fillMaxHeight().clickable(enabled = item.enabled) { onClick(item) },
                    enabled = item.enabled
                )
            }
        }
        // This bottom gap shows the Column's own background colour below the two rows.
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
    // Alpha dims the whole item, both icon and label, to 30% when it is disabled.
    Column(
        modifier = modifier.alpha(if (enabled) 1f else .3f),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // Padding is applied after size, so the 26x25dp box leaves a 26x23dp area for the image.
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

@Composable
private fun UnArchiveFailedFileListItem(
    title: AnnotatedString,
    fileEntities: List<FileEntity>,
    modifier: Modifier = Modifier,
    confirmClick: () -> Unit,
    onCancel: (() -> Unit)? = null,
    isEnabled: Boolean = false,
    state: LazyListState = rememberLazyListState()
) {
    // True once the list has left its top position. derivedStateOf recomposes readers only when
    // this boolean flips, not on every scroll offset change.
    val isScrolled by remember { derivedStateOf { state.firstVisibleItemIndex > 0 || state.firstVisibleItemScrollOffset > 0 } }

    Column(
        modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(Color.White, RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp))
            .padding(bottom = itemPadding)
    ) {
        // Title row with an optional cancel button
        ConstraintLayout(Modifier.fillMaxWidth()) {
            val (titleRef, cancelRef) = createRefs()
            Text(
                text = title,
                modifier = Modifier.constrainAs(titleRef) {
                    // Linking both start and end to the parent centres the title across the full
                    // width.
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
            )
            if (onCancel != null) {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = null,
                    modifier = Modifier
                        .constrainAs(cancelRef) {
                            // Linking top and bottom to the title centres the icon vertically on
                            // the title. The icon sits at the end, over the horizontally centred
                            // title.
                            top.linkTo(titleRef.top)
                            bottom.linkTo(titleRef.bottom)
                            end.linkTo(parent.end)
                        }
                        .clickable { onCancel() }
                )
            }
        }
        // File list, limited in height, with a divider once scrolled
        ConstraintLayout(Modifier.fillMaxWidth().heightIn(max = 290.dp)) {
            val (listRef, dividerRef) = createRefs()
            LazyColumn(
                modifier = Modifier.constrainAs(listRef) { top.linkTo(parent.top) },
                state = state
            ) {
                // With the default isEnabled = false, every row is drawn at 30% alpha unless the
                // caller passes true.
                items(fileEntities) { entity ->
                    Text(
                        text = entity.toString(),
                        modifier = Modifier.alpha(if (isEnabled) 1f else .3f)
                    )
                }
            }
            // The divider is pinned to the top of the list area and drawn over the list, so it
            // shows only after the first row has scrolled away.
            if (isScrolled) {
                Divider(Modifier.constrainAs(dividerRef) { top.linkTo(parent.top) })
            }
        }
        Box(
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            // Modifier order matters here. The 16dp and 10dp vertical padding sit outside the 40dp
            // height, so the Box is 66dp tall. The 30dp horizontal padding comes before background
            // and clickable, so the gradient button is inset 30dp on each side.
            Box(
                Modifier.padding(top = 16.dp, bottom = 10.dp)
                    .fillMaxWidth()
                    .height(40.dp)
                    .padding(horizontal = 30.dp)
                    .background(
                        brush = Brush.horizontalGradient(listOf(Color(0xFF575C9B), Color(0xFF3E3580))),
                        shape = RoundedCornerShape(3.dp)
                    )
                    .clickable { confirmClick() },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    stringResource(id = R.string.dialog_confirm),
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
        }
    }
}
