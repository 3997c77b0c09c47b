/*
 * A ConstraintLayout content block that stacks the trash list, a loading or empty placeholder, a
 * bottom edit bar and a top shadow image. invoke first saves the scope's helpersHashCode and
 * resets the scope. It then creates the single reference it needs and emits the children.
 * Afterwards it calls onHelpersChanged only if the hash changed. The same showTopBarShadow flag
 * both enables the edit bar and reserves room for it under the list.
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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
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

/**
 * Every input is fixed at construction; changedFlags and itemContent are passed through unchanged
 * to TrashScreenItemsContent.
 */
class TrashScreenConstraintContent(
    private val constraintLayoutScope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val refreshing: Boolean,
    private val onRefresh: () -> Unit,
    private val changedFlags: Int,
    private val trashItems: List<TrashItem>,
    private val showTopBarShadow: Boolean,
    private val onSelectAll: () -> Unit,
    private val onEmptyTrash: () -> Unit,
    private val onBackClick: (Boolean) -> Unit,
    private val itemContent: (TrashItem, Int) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Read before reset so it can be compared with the value left after this composition.
        val helpersHashCode = constraintLayoutScope.helpersHashCode
        // Clears the references and helpers from the previous pass so that createRefs starts
        // fresh.
        constraintLayoutScope.reset()
        // Only the first reference is used, and only the edit bar is constrained with it.
        val (bottomEditItem) = constraintLayoutScope.createRefs()
        // The state is rebuilt around the current refreshing flag and onRefresh callback.
        val state = rememberPullRefreshState(refreshing, onRefresh)
        // With enabled = false, pull gestures are not handled here, but the indicator still
        // reflects refreshing.
        Box(Modifier.pullRefresh(state, enabled = false)) {
            LazyColumn(
                contentPadding = PaddingValues(
                    top = 10.dp,
                    bottom = if (showTopBarShadow) EDIT_BAR_HEIGHT + 10.dp else 10.dp,
                ),
                modifier = Modifier
                    .fillMaxSize(),
            ) {
                TrashScreenItemsContent(trashItems, changedFlags, itemContent)
            }
            PullRefreshIndicator(refreshing, state, Modifier.align(Alignment.TopCenter))
        }
        // Shown while refreshing even if items exist, drawn over the list; the text picks loading
        // over empty.
        if (refreshing || trashItems.isEmpty()) {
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
                    Text(
                        text = stringResource(
                            id = if (refreshing) {
                                R.string.list_loading
                            } else {
                                R.string.empty_recycle
                            }
                        ),
                        color = Color(0xFFC8C8C8),
                        fontSize = 14.sp
                    )
                }
            }
        }
        // Its height is EDIT_BAR_HEIGHT, the same value used for the list's bottom padding, so the
        // two must stay equal.
        BottomEditItem(
            enable = showTopBarShadow,
            onSelectAllClick = onSelectAll,
            onDeleteAllClick = onEmptyTrash,
            onBackClick = onBackClick,
            modifier = with(constraintLayoutScope) {
                Modifier
                    .height(EDIT_BAR_HEIGHT)
                    .constrainAs(bottomEditItem, TrashScreenConstrainAs)
            }
        )
        // Has no constraints and is emitted last, so it draws above the list.
        Image(
            painter = painterResource(id = R.drawable.ic_topbar_shadow),
            contentDescription = "top bar shadow",
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        )
        // Helpers changed during composition: let the layout know so it can re-measure
        if (constraintLayoutScope.helpersHashCode != helpersHashCode) {
            onHelpersChanged()
        }
    }
}
