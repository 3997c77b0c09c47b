/*
 * Renders the trash list screen with Jetpack Compose: TrashScreen builds a title from the
 * selection state and list size, puts TrashTopBar in the Scaffold's top slot, and stacks a
 * pull-to-refresh list of TrashFileItem rows above BottomEditItem. No state is kept here apart
 * from remembered interaction and animation state; the caller passes in the list, flags and
 * selected count, and every tap goes back out through a callback. List taps carry both the item
 * and its index. The optional drawAction is painted behind the list and again behind the bottom
 * bar.
 */
package com.britefen.zip.ui.trash

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Visibility
import coil.compose.AsyncImage
import result.ImageRequest
import com.britefen.zip.R
import com.britefen.zip.data.model.FileType
import com.britefen.zip.ui.main.bottomBarPadding
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import app.model.TrashItem

internal val bottomBarHeight = 67.dp

/**
 * Bottom action bar split into equal-width delete and restore halves. When visibleState becomes
 * false, it animates a 200.dp downward offset and fades its fill toward white. When it becomes
 * true, it animates back to offset 0 and the purple_500 color. Its background is painted in
 * drawBehind, so the color moves with the offset. drawAction runs after the fill, so anything it
 * paints appears over the bar color.
 */
@Composable
internal fun BottomEditItem(
    visibleState: Boolean,
    onDeleteClick: () -> Unit,
    onRestoreClick: () -> Unit,
    modifier: Modifier = Modifier,
    drawAction: (DrawScope.() -> Unit)? = null
){
    val primaryColor = colorResource(id = R.color.purple_500)
    // The lambda form of offset moves the bar during placement only. Its measured size and layout
    // slot stay the same while it slides.
    val itemOffset by animateDpAsState(if(visibleState) 0.dp else 200.dp)
    val itemColor by animateColorAsState(if(visibleState) primaryColor else Color.White)
    Row(
       modifier = modifier
           .fillMaxWidth()
           .offset { IntOffset(x = 0, y = itemOffset.roundToPx()) }
           .drawBehind {
               // Draws a 1px hairline at y = -1, just above the bar's own bounds, as a top
               // divider. drawBehind does not clip, so the line can show there.
               drawRect(color = Color.LightGray.copy(alpha = 0.5f), topLeft = Offset(0f, -1f), size = Size(size.width, 1f))
               // With no size given, the rect fills the whole draw area. Padding comes after
               // drawBehind in the chain, so the bottom padding area is colored too.
               drawRect(itemColor, topLeft = Offset(0f, 0f))
               drawAction?.invoke(this)
           }.padding(bottom = bottomBarPadding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // weight(1f) on both columns splits the width in half. fillMaxHeight makes each whole half
        // the tap target.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .clickable { onDeleteClick() },
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            Image(
                painter = painterResource(id = R.drawable.delete),
                colorFilter = ColorFilter.tint(color = Color.White),
                contentDescription = "delete icon"
            )
            Spacer(modifier = Modifier.height(2.dp))
            Text(
                text = stringResource(id = R.string.string_delete),
                color = Color.White,
                fontSize = 11.sp,
            )
        }

        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .clickable { onRestoreClick() },
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            Image(
                painter = painterResource(id = R.drawable.undo),
                colorFilter = ColorFilter.tint(color = Color.White),
                contentDescription = "delete icon"
            )
            Spacer(modifier = Modifier.height(5.dp))
            Text(
                text = stringResource(id = R.string.undo),
                color = Color.White,
                fontSize = 11.sp,
            )
        }
    }
}

/**
 * One 70.dp row for a trash entry: a thumbnail or type icon, the name and path, and a selection
 * marker. The row never changes selection itself; it only calls onClick, and the caller decides
 * whether to flip isSelected. Because indication is null, taps show no ripple, so the highlight
 * background and the marker image are the only selection feedback.
 */
@Composable
internal fun TrashFileItem(
    trashModel: TrashItem,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // remember keeps the same interaction source across recompositions of this row.
    val interactionSource = remember {
        MutableInteractionSource()
    }
    val fileModel = trashModel.file
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(70.dp)
            .clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = { onClick() }
        ).drawBehind {
            // The highlight starts 1px down so it does not cover the top divider. The bottom
            // divider is drawn afterwards, so it sits over the highlight's last pixel.
            if (trashModel.isSelected) {
                // 绘制底层选择颜色
                drawRect(
                    color = Color(0xFffafdea),
                    size = size.copy(height = size.height - 1),
                    topLeft = Offset(0f, 1f)
                )
            }

            // Each row draws its own top and bottom 1px lines. Where two rows meet, the bottom
            // line of one and the top line of the next sit side by side.
            drawRect(
                color = Color.LightGray,
                topLeft = Offset(0f, 0f),
                size = Size(size.width, 1f)
            )
            drawRect(
                color = Color.LightGray,
                topLeft = Offset(0f, size.height - 1),
                size = Size(size.width, 1f)
            )
        },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only pictures get a thumbnail loaded from the file uri. The placeholder and error images
        // are both the picture drawable, so a slow or failed load still shows an icon.
        if (fileModel.fileType == FileType.Picture) {
            val imageLoader = ImageRequest.Builder(LocalContext.current)
                .data(fileModel.uri)
                .placeholder(R.drawable.picture).error(R.drawable.picture)
                .build()
            // clip rounds the loaded image. The rounded gray background stays visible behind it
            // while it loads.
            AsyncImage(
                model = imageLoader, contentDescription = "picture image", modifier = Modifier
                    .padding(start = 12.dp)
                    .size(44.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(Color(0xFFDBDBDB), RoundedCornerShape(4.dp))
            )
        } else {
            Image(
                painter = painterResource(id = fileModel.fileType.iconResId),
                contentDescription = "icon",
                modifier = Modifier
                    .padding(start = 12.dp)
                    .size(44.dp)
            )
        }
        // weight(1f) gives the text the width left between the 44.dp icon and the 44.dp marker.
        // Arrangement.Bottom, together with the bottom paddings, places the name and path toward
        // the lower edge of the row.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .padding(horizontal = 12.dp),
            verticalArrangement = Arrangement.Bottom
        ) {
            // A long name wraps to at most two lines and the path to one line; both end in an
            // ellipsis.
            Text(
                text = trashModel.entity.name,
                color = Color(0xff262626),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.padding(bottom = 3.dp),
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
            Text(
                text = trashModel.path,
                color = Color(0xffb4b4b4),
                fontSize = 12.sp,
                modifier = Modifier.padding(bottom = 6.dp),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }

        Box(
            modifier = Modifier
                .size(44.dp),
            contentAlignment = Alignment.Center
        ) {
            val id = if (trashModel.isSelected) {
                R.drawable.selected
            } else {
                R.drawable.unselected
            }
            Image(
                painter = painterResource(
                    id = id
                ),
                contentDescription = "select image"
            )
        }
    }
}

/**
 * Stateless screen: the caller owns the list, the edit and select flags, and the selected count,
 * and must recompose with new values after each callback. The top bar receives isSelectMode for
 * both its isEditing and isSelectMode parameters. The bottom bar slides in only while isSelectMode
 * is true.
 */
@Composable
internal fun TrashScreen(
    data: List<TrashItem>,
    onTrashModelClick: (item: TrashItem, index:Int)->Unit,
    onExitEditStateClick: () -> Unit,
    onSelectClick: () -> Unit,
    onDeleteClick: () -> Unit,
    onRestoreClick: () -> Unit,
    isEditing: Boolean,
    isSelectMode: Boolean,
    isAllSelected: Boolean,
    onRefresh: () -> Unit,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
    selectedCount: Int = 0,
    drawAction: (DrawScope.() -> Unit)? = null
) {
    // Example: in select mode with selectedCount 3, the selection_file_list string is formatted
    // with 3. Outside select mode, 12 items format trash_file_count with 12, and an empty list
    // shows the plain trash string.
    val title = if (isSelectMode) {
        stringResource(R.string.selection_file_list, selectedCount)
    } else {
        if (data.isEmpty()) {
            stringResource(id = R.string.trash)
        } else {
            stringResource(id = R.string.trash_file_count, data.size)
        }
    }

    // The content applies the Scaffold's padding, so the list starts below the top bar.
    Scaffold(
        modifier = modifier,
        topBar = {
            TrashTopBar(
                title = title,
                onBackClick = onBackClick,
                onExitEditStateClick = onExitEditStateClick,
                onSelectClick = onSelectClick,
                isEditing = isSelectMode,
                isSelectMode = isSelectMode,
                isAllSelected = isAllSelected
            )
        },
        content = { padding->
            Box(modifier = Modifier
                .fillMaxSize()
                .padding(padding)) {
                // weight(1f, false) limits the refresh area to the height left after the bottom
                // bar is measured. The filling LazyColumn then takes that height, which keeps the
                // bar in view under the list.
                Column(modifier = Modifier.fillMaxHeight()) {
                    // The refresh indicator is tied to isEditing. onRefresh only forwards to the
                    // caller, so the indicator stays until the caller passes a false isEditing.
                    SwipeRefresh(
                        state = rememberSwipeRefreshState(isRefreshing = isEditing),
                        onRefresh = onRefresh,
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f, false),
                    ) {
                        LazyColumn(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(Color.White)
                                .drawBehind {
                                    // This is the same drawAction handed to BottomEditItem, so it
                                    // is painted here in the list's coordinates and again in the
                                    // bar's coordinates.
                                    drawAction?.invoke(this)
                                }
                        ) {
                            // index is the item's position in data. It is sent with the item so
                            // the caller can update that entry by position.
                            itemsIndexed(data) { index, item ->
                                TrashFileItem(item, onClick = { onTrashModelClick(item, index) })
                            }
                        }
                    }
                    BottomEditItem(
                        visibleState = isSelectMode,
                        onDeleteClick = onDeleteClick,
                        onRestoreClick = onRestoreClick,
                        drawAction = drawAction
                    )
                }
            }

        }
    )

}

/**
 * A 56.dp ConstraintLayout bar. isEditing picks the left control: a cancel text that calls
 * onExitEditStateClick, or a back icon that calls onBackClick. It also decides whether the
 * select-all box at the end is visible. The title is centered across the full width, and tapping
 * it calls onSelectClick only while isSelectMode is false.
 */
@Composable
internal fun TrashTopBar(
    title: String,
    onBackClick: () -> Unit,
    onExitEditStateClick: () -> Unit,
    onSelectClick: () -> Unit,
    modifier: Modifier = Modifier,
    isEditing: Boolean = false,
    isSelectMode: Boolean = false,
    isAllSelected: Boolean = false
) {
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(color = MaterialTheme.colors.surface)
    ) {
        // Four refs are created, but only one of exit and back is bound in any composition,
        // depending on isEditing.
        val (exit, back, text, selectIcon) = createRefs()

        if (isEditing) {
            Text(
                text = stringResource(R.string.cancel),
                color = Color(0xff3f4543),
                modifier = Modifier
                    .padding(start = 12.dp)
                    .constrainAs(exit) {
                        start.linkTo(parent.start)
                        centerVerticallyTo(parent)
                    }
                    .clickable { onExitEditStateClick() }
            )
        } else {
            Icon(
                painter = painterResource(id = R.drawable.back),
                contentDescription = "back icon",
                modifier = Modifier
                    .size(44.dp)
                    .padding(10.dp)
                    .constrainAs(back) {
                        start.linkTo(parent.start)
                        centerVerticallyTo(parent)
                    }
                    .clickable {
                        onBackClick.invoke()
                    },
                tint = Color.Unspecified
            )
        }

        Text(
            text = title,
            color = Color.White,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier
                .constrainAs(text) {
                    // Linking the title to both parent edges centers it over the whole bar,
                    // whichever left control is shown.
                    end.linkTo(parent.end)
                    start.linkTo(parent.start)
                    centerVerticallyTo(parent)
                }
                .clickable(enabled = !isSelectMode) {
                    onSelectClick.invoke()
                }
        )

        Box(
            modifier = Modifier
                .size(44.dp)
                .clickable {
                    onSelectClick()
                }
                .constrainAs(selectIcon) {
                    end.linkTo(parent.end)
                    // When Gone, the box takes no space and is not shown. Outside edit mode, the
                    // only way to reach onSelectClick is the title.
                    visibility = if (isEditing) {
                        Visibility.Visible
                    } else {
                        Visibility.Gone
                    }
                    centerVerticallyTo(parent)
                },
            contentAlignment = Alignment.Center
        ) {
            // The icon only reflects isAllSelected. Tapping the box calls onSelectClick, and the
            // caller decides whether that selects or clears every item.
            Icon(
                painter = painterResource(id = if (isAllSelected) R.drawable.selected else R.drawable.unselected),
                contentDescription = "select icon",
                modifier = Modifier
                    .size(24.dp)
            )
        }
    }
}
