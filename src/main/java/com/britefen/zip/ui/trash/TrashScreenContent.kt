/*
 * Lays out the trash list inside a ConstraintLayout. A pull-to-refresh box fills the whole layout,
 * and the edit bar is pinned to its bottom edge over it. A placeholder covers the list while
 * loading or when empty. visible drives two things at once: the list's bottom padding and the bar.
 * Taps report the item's index in data.
 */
package com.britefen.zip.ui.trash

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.model.TrashItem
import com.britefen.zip.R

/**
 * Body of the trash screen below its top bar: the pull-to-refresh list, a loading or empty
 * placeholder, and the bottom edit bar that slides in while items are selected (visible).
 * refreshing drives the indicator and the placeholder text.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ConstraintLayoutScope.TrashScreenContent(
    visible: Boolean,
    onRefresh: () -> Unit,
    data: List<TrashItem>,
    refreshing: Boolean,
    onDeleteClick: () -> Unit,
    onRestoreClick: () -> Unit,
    onColor: ((Color) -> Unit)?,
    onTrashModelClick: (Int, TrashItem) -> Unit
) {
    // Only two of the children are constrained: the list and the edit bar.
    val (list, bottomEditItem) = createRefs()
    // Pulling far enough calls onRefresh, and the indicator stays out while the caller keeps
    // refreshing true.
    val state = rememberPullRefreshState(refreshing, onRefresh)
    Box(
        Modifier
            .constrainAs(list) {
                // Linked to both parent edges and sized to fill, so the list spans the whole
                // layout and the edit bar lies over its bottom part.
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            }
            .fillMaxSize()
            .pullRefresh(state)
    ) {
        // While the edit bar shows, the last items can scroll clear of it.
        LazyColumn(
            contentPadding = PaddingValues(
                top = 10.dp,
                bottom = if (visible) EditBarHeight + 10.dp else 10.dp
            ),
            modifier = Modifier.fillMaxSize()
        ) {
            // index is the position in the current data list, so it shifts once items are removed
            // or restored.
            itemsIndexed(data) { index, item ->
                TrashFileItem(item, onClick = { onTrashModelClick(index, item) })
            }
        }
        // Declared after the list in the Box, so it is drawn on top of the rows.
        PullRefreshIndicator(refreshing, state, Modifier.align(Alignment.TopCenter))
    }
    // The placeholder also shows while refreshing with items present. For example, refreshing with
    // three items shows the loading text over the rows; not refreshing with no items shows the
    // empty text.
    if (refreshing || data.isEmpty()) {
        // It has no constrainAs, so its place comes only from the 160dp top padding and the
        // centring inside its own full-width box.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 160.dp),
            contentAlignment = Alignment.Center
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Image(
                    painter = painterResource(id = R.drawable.ic_empty_icon),
                    contentDescription = "empty icon"
                )
                Spacer(modifier = Modifier.height(20.dp))
                // The string resource follows refreshing alone; data only decides whether the
                // placeholder shows at all.
                Text(
                    text = stringResource(id = if (refreshing) R.string.list_loading else R.string.empty_recycle),
                    color = Color(0xFFC8C8C8),
                    fontSize = 14.sp
                )
            }
        }
    }
    // Always composed; visible is passed on rather than used to leave the bar out. Its height is
    // EditBarHeight, the same value added to the list's bottom padding, so the two must stay
    // equal.
    BottomEditItem(
        visible = visible,
        onDeleteClick = onDeleteClick,
        onRestoreClick = onRestoreClick,
        modifier = Modifier
            .height(EditBarHeight)
            .constrainAs(bottomEditItem) {
                // Only the bottom is linked, so the bar's fixed height sets how far it reaches up.
                bottom.linkTo(parent.bottom)
            },
        onColor = onColor
    )
}
