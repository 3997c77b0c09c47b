/*
 * Builds the Compose pop-up panels for picking a sort order and a file-type filter, each drawn as
 * a tab sitting on a rounded panel in one shared colour. Each panel starts with TopSection, where
 * an empty weighted area pushes a bevel triangle and a circular or rectangular tab to the right
 * edge, so the tab lands over the panel's square top-end corner. The panels keep no state of their
 * own: selection comes from the passed model or list, and every tap is only reported through
 * optional callbacks. The caller must update its own state for the panel to change. Sizes come
 * from dimension resources read through composable getters.
 */
package com.britefen.zip.ui.main

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.britefen.zip.R
import app.main.SortFilterPopWindowUiModel
import app.model.FilterModel
import app.model.SortOption

/**
 * Shared fill for tabs, bevels and panels so they read as one shape; changing it here recolours
 * all of them together.
 */
val backgroundColor = Color(0xFF575C9B)

/**
 * Used both for the tab's rounded top corners and as the side of the bevel square, so the bevel's
 * size matches the tab rounding.
 */
val topCornerRadius = 17.5.dp
val cornerRadius = 10.dp

/**
 * The getter is composable because dimensionResource reads the current resources. It is re-read on
 * each access and can only be called during composition, like the other dimension getters here.
 */
val sortPopWindowWidth: Dp
    @Composable get() = dimensionResource(id = R.dimen.pop_window_width)

val filterPopWindowWidth: Dp
    @Composable get() = dimensionResource(id = R.dimen.filter_pop_window_width)

val topSectionItemWidth: Dp
    @Composable get() = dimensionResource(id = R.dimen.width)

val sortItemHeight: Dp
    @Composable get() = dimensionResource(id = R.dimen.item_min_height)

/**
 * Lays out the strip above a panel: an empty tap area on the left, then the bevel, then the tab at
 * the right edge. isCenterInVertical chooses the icon-only circular tab over the titled
 * rectangular one.
 */
@Composable
fun TopSection(
    title: String,
    modifier: Modifier = Modifier,
    isCenterInVertical: Boolean = false,
    onClick: (() -> Unit)? = null,
    onBack: (() -> Unit)? = null
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Takes all width left over after the bevel and the tab, which pushes them to the right.
        // Taps on this empty strip call onBack when it is given.
        Box(
            modifier = Modifier
                .weight(1f)
                .height(topSectionItemHeight)
                .clickable { onBack?.invoke() },
        )
        // The column is as tall as the tab and aligns to the bottom, so the bevel meets the panel
        // top where the tab ends.
        Column(
            modifier = Modifier.height(topSectionItemHeight),
            verticalArrangement = Arrangement.Bottom
        ) {
            BevelItem(color = backgroundColor, modifier = Modifier.size(topCornerRadius))
        }
        // In circle mode only the 21 dp icon is clickable. In rectangle mode the whole
        // title-and-icon row inside the tab calls onClick.
        if (isCenterInVertical) {
            CircleTopSectionItem {
                Image(
                    painter = painterResource(R.drawable.ic_pull_down_circle),
                    contentDescription = "icon",
                    modifier = Modifier
                        .size(21.dp)
                        .clickable { onClick?.invoke() }
                )
            }
        } else {
            RectangleTopSectionItem(
                title = title,
                modifier = Modifier,
                onClick = onClick
            )
        }
    }
}

/**
 * Shows the sort panel: a direction switch plus icon, then one radio row per entry of
 * sortPopWindowUiModel.sortList. Every tap is forwarded through a callback, and nothing is changed
 * locally.
 */
@Composable
fun SortPopWindow(
    sortPopWindowUiModel: SortFilterPopWindowUiModel,
    modifier: Modifier = Modifier,
    isCenterInVertical: Boolean = false,
    onSortItemClick: ((Int, SortOption) -> Unit)? = null,
    onClick: (() -> Unit)? = null,
    onBack: (() -> Unit)? = null,
    onIconClick: ((Boolean) -> Unit)? = null
) {
    Column(
        modifier = modifier.width(sortPopWindowWidth),
        verticalArrangement = Arrangement.Top
    ) {

        TopSection(
            title = stringResource(id = R.string.sort_title),
            isCenterInVertical = isCenterInVertical,
            onBack = onBack,
            onClick = onClick
        )

        // topEnd is 0 so the corner right under the tab stays square and joins it flush, while the
        // other three corners are rounded.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = backgroundColor,
                    shape = RoundedCornerShape(
                        topStart = cornerRadius,
                        topEnd = 0.dp,
                        bottomEnd = cornerRadius,
                        bottomStart = cornerRadius
                    )
                )
                .padding(vertical = 16.dp),
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = stringResource(id = R.string.sort_file_type_title),
                modifier = Modifier.padding(horizontal = 16.dp),
                color = Color(0x70FFFFFF),
                fontSize = 15.sp
            )

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(top = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The switch reports the direction that was tapped, so tapping the already chosen
                // side reports the current value again.
                SortCheckTab(
                    selected = sortPopWindowUiModel.isAscending,
                    onAscendingChanged = { onIconClick?.invoke(it) }
                )
                // The icon acts as a toggle: it reports the negation of isAscending, so with true
                // it reports false.
                Image(
                    painter = painterResource(if (sortPopWindowUiModel.isAscending) R.drawable.ic_sort_ascending else R.drawable.ic_sort_descending),
                    contentDescription = "sort icon",
                    modifier = Modifier.clickable {
                        onIconClick?.invoke(!sortPopWindowUiModel.isAscending)
                    }
                )
            }

            Spacer(modifier = Modifier.height(14.dp))

            // The index reported is the position in sortList, while the checked state compares
            // types, so two entries with the same type would both show as selected. clickable
            // comes before padding, so the horizontal padding is part of the tap area.
            sortPopWindowUiModel.sortList.forEachIndexed { index, item ->
                SortItem(
                    title = stringResource(item.type.titleRes),
                    isSelected = sortPopWindowUiModel.selectedSortType == item.type,
                    modifier = Modifier
                        .clickable {
                            onSortItemClick?.invoke(index, item)
                        }
                        .padding(horizontal = 16.dp)
                )
            }
        }

    }
}

/**
 * Square tab with rounded top corners and a flat bottom so it sits on the panel. Its side is
 * topSectionItemHeight and its content is centred.
 */
@Composable
fun CircleTopSectionItem(
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit
) {
    Box(
        modifier = modifier
            .size(topSectionItemHeight)
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(
                    topStart = topCornerRadius,
                    topEnd = topCornerRadius,
                    bottomStart = 0.dp,
                    bottomEnd = 0.dp
                )
            ),
        contentAlignment = Alignment.Center,
        content = content
    )
}

val topSectionItemHeight: Dp
    @Composable get() = dimensionResource(id = R.dimen.top_section_item_height)

/**
 * Fills the triangle (0,0), (w,h), (w,0): the half of the square above the diagonal from top-left
 * to bottom-right, with its straight right edge next to the tab. aspectRatio(1f) keeps the square
 * so the diagonal runs at 45 degrees.
 */
@Composable
fun BevelItem(
    color: Color,
    modifier: Modifier = Modifier
) {
    Canvas(
        modifier = modifier.aspectRatio(1f),
        onDraw = {
            val path = Path().apply {
                moveTo(0f, 0f)
                lineTo(size.width, size.height)
                lineTo(size.width, 0f)
                close()
            }
            drawPath(path, color)
        }
    )
}

/**
 * Tab of fixed width and height with rounded top corners, showing the title followed by the
 * pull-down icon. Only the inner row is clickable, not the empty margins of the box.
 */
@Composable
fun RectangleTopSectionItem(
    title: String,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null
) {
    Box(
        modifier = modifier
            .size(
                width = topSectionItemWidth,
                height = topSectionItemHeight
            )
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(
                    topStart = topCornerRadius,
                    topEnd = topCornerRadius,
                    bottomStart = 0.dp,
                    bottomEnd = 0.dp
                )
            ),
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier.clickable { onClick?.invoke() },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = title,
                modifier = Modifier.padding(end = 5.dp),
                color = Color(0xCCFFFFFF)
            )
            Image(
                painter = painterResource(R.drawable.ic_pull_down_circle),
                contentDescription = "icon",
                modifier = Modifier.size(21.dp)
            )
        }
    }
}

/**
 * Shows the file-type panel: a heading and a three-column grid of chips from data. Each chip tap
 * is reported through onItemClick, and the list is never changed here.
 */
@Composable
fun FileTypeFilterPopWindow(
    data: List<FilterModel>,
    title: String,
    modifier: Modifier = Modifier,
    isCenterInVertical: Boolean = false,
    onClick: (() -> Unit)? = null,
    onBack: (() -> Unit)? = null,
    onItemClick: ((Int, Boolean) -> Unit)? = null
) {
    Column(
        modifier = modifier.width(filterPopWindowWidth),
        verticalArrangement = Arrangement.Top
    ) {

        TopSection(
            title = title,
            isCenterInVertical = isCenterInVertical,
            onBack = onBack,
            onClick = onClick
        )

        // The panel height is fixed at 241 dp. The heading and spacer take part of it, and the
        // lazy grid gets the rest and scrolls when its rows need more room.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(241.dp)
                .background(
                    color = backgroundColor,
                    shape = RoundedCornerShape(
                        topStart = cornerRadius,
                        topEnd = 0.dp,
                        bottomEnd = cornerRadius,
                        bottomStart = cornerRadius
                    )
                )
                .padding(horizontal = 16.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = stringResource(R.string.file_type),
                color = Color(0x70FFFFFF),
                fontSize = 15.sp
            )

            Spacer(modifier = Modifier.height(14.dp))

            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // A tap reports the item's index in data together with the constant true; the
                // item's own isSelected is not passed, so the caller decides what a tap changes.
                itemsIndexed(data) { index, item ->
                    FilterItem(
                        title = item.title,
                        isSelected = item.isSelected,
                        modifier = Modifier.clickable {
                            onItemClick?.invoke(index, true)
                        }
                    )
                }
            }

        }
    }
}

/**
 * Fixed 70 by 34 dp chip. When selected it shows a white fill with black semibold text, otherwise
 * a translucent fill with near-white normal text.
 */
@Composable
fun FilterItem(
    title: String,
    isSelected: Boolean,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .size(
                width = 70.dp,
                height = 34.dp
            )
            .background(
                color = if (isSelected) Color.White else Color(0x3BFFFFFF),
                shape = RoundedCornerShape(3.dp)
            ),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = title,
            color = if (isSelected) Color(0xFF000000) else Color(0xD9FFFFFF),
            fontSize = 16.sp,
            fontWeight = if (isSelected) FontWeight.SemiBold else FontWeight.Normal
        )
    }
}

/**
 * Full-width row of height sortItemHeight. The title takes the remaining width and is followed by
 * a 22 dp radio icon that reflects isSelected.
 */
@Composable
fun SortItem(
    title: String,
    isSelected: Boolean,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(sortItemHeight),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = if (isSelected) Color(0xFFFFFFFF) else Color(0xCCFFFFFF),
            fontSize = 15.sp,
            fontWeight = if (isSelected) FontWeight.SemiBold else FontWeight.Normal
        )
        Spacer(modifier = Modifier.width(8.dp))
        Image(
            painter = painterResource(if (isSelected) R.drawable.ic_radio_select else R.drawable.ic_radio_unselect),
            contentDescription = "select icon",
            modifier = Modifier.size(22.dp)
        )
    }
}

/**
 * Two-sided switch: a white box slides under the left label when selected is false and under the
 * right label when it is true. Each half reports its own fixed value through onAscendingChanged.
 */
@Composable
fun SortCheckTab(
    selected: Boolean,
    onAscendingChanged: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // selectTextColor colours the right label and unselectTextColor the left one. Their targets
    // mirror each other, so only the label over the white box turns black, and both fade when
    // selected changes.
    val selectTextColor by animateColorAsState(
        targetValue = if (selected) Color(0xFF000000) else Color(0xA6FFFFFF)
    )
    val unselectTextColor by animateColorAsState(
        targetValue = if (!selected) Color(0xFF000000) else Color(0xA6FFFFFF)
    )
    // Worked sizes: after 2 dp padding on each side the inner area is 96 by 28 dp, and each half
    // is 100/2 - 2 = 48 by 32 - 4 = 28 dp, so two halves fill it exactly.
    val tabWidth = 100.dp
    val tabHeight = 32.dp
    val padding = 2.dp
    val tabShape = RoundedCornerShape(8.dp)
    val selectBoxWidth = tabWidth / 2 - padding
    val selectBoxHeight = tabHeight - padding * 2
    val boxShape = RoundedCornerShape(6.dp)
    // Animates between 0 dp (left half) and 48 dp, the width of one half, which places the box
    // exactly over the right half.
    val selectedBoxOffset by animateDpAsState(
        targetValue = if (selected) selectBoxWidth else 0.dp
    )
    Box(
        modifier = modifier
            .size(width = tabWidth, height = tabHeight)
            .background(color = Color(0x40FFFFFF), shape = tabShape)
            .padding(padding)
    ) {
        // Declared before the label row so it is drawn underneath the labels.
        Box(
            modifier = Modifier
                .offset(selectedBoxOffset)
                .size(width = selectBoxWidth, height = selectBoxHeight)
                .background(
                    color = Color(0xFFFFFFFF),
                    shape = boxShape
                ),
        )

        Row(
            modifier = Modifier.fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The left half reports false. clip makes the ripple follow the rounded box shape.
            Box(
                modifier = Modifier
                    .clip(boxShape)
                    .size(width = selectBoxWidth, height = selectBoxHeight)
                    .clickable {
                        onAscendingChanged.invoke(false)
                    },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "降序",
                    color = unselectTextColor,
                    fontSize = 14.sp,
                    fontWeight = if (!selected) FontWeight.SemiBold else FontWeight.Medium
                )
            }

            // With the current sizes this spacer gets 96 - 48 - 48 = 0 dp. It keeps the right half
            // at the end if the sizes change.
            Spacer(Modifier.weight(1f))

            // The right half reports true.
            Box(
                modifier = Modifier
                    .clip(boxShape)
                    .size(
                        width = selectBoxWidth,
                        height = selectBoxHeight
                    )
                    .clickable {
                        onAscendingChanged.invoke(true)
                    },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "升序",
                    color = selectTextColor,
                    fontSize = 14.sp,
                    fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Medium
                )
            }
        }
    }
}
