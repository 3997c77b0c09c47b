/*
 * Builds the Compose UI for a trash list: a top bar, a row composable for one TrashItem, and a
 * bottom bar with delete and restore actions. TrashScreen derives the title from hasSelection,
 * selectedCount and the list, then passes it with the navigation callbacks to TrashTopBar. It
 * hands the list, refresh state and bottom-bar callbacks to TrashScreenContent. BottomEditItem
 * slides in and out and reports its animated background color through onColor. Selection and list
 * state arrive as parameters, and clicks go back up through the lambdas.
 */
package com.britefen.zip.ui.trash

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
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
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.britefen.zip.R
import com.britefen.zip.data.model.FileType
import com.britefen.zip.ui.main.itemPadding
import app.model.TrashItem

/**
 * Bottom action bar that slides down out of view and fades its background to white when visible is
 * false, and slides back up to the main app color when it is true. The two halves split the width
 * equally through weight(1f), and each half forwards its tap to onDeleteClick or onRestoreClick.
 */
@Composable
internal fun BottomEditItem(
    visible: Boolean,
    onDeleteClick: () -> Unit,
    onRestoreClick: () -> Unit,
    modifier: Modifier = Modifier,
    onColor: ((Color) -> Unit)? = null
) {
    // Read once per composition and used as the animation target while visible, so a theme or
    // resource change takes effect on the next recomposition.
    val background = colorResource(id = R.color.app_main_color)

    // Hidden means shifted 200.dp downward. The offset lambda converts this to pixels with the
    // current density, so at density 2.0 the bar sits 400 px below its laid-out position.
    val targetOffsetValue by animateDpAsState(
        targetValue = if (visible) 0.dp else 200.dp
    )

    // Animates between the main color and white instead of switching, so the fill changes smoothly
    // while the bar slides.
    val targetBackgroundColor by animateColorAsState(
        targetValue = if (visible) background else Color.White
    )

    Row(
        modifier = modifier
            .fillMaxWidth()
            .offset { IntOffset(0, targetOffsetValue.toPx().toInt()) }
            .drawBehind {
                // Runs on every draw pass, so during the animation onColor receives each
                // intermediate color, not just the final one. A caller that tints other UI from it
                // follows the transition frame by frame.
                onColor?.invoke(targetBackgroundColor)
                drawRect(targetBackgroundColor)
            }
            .padding(0.dp, 0.dp, 0.dp, itemPadding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // fillMaxHeight together with Arrangement.Center keeps the icon and label centered
        // vertically in the whole tap area of this half.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .clickable { onDeleteClick.invoke() },
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            Image(
                painter = painterResource(R.drawable.ic_delete),
                contentDescription = "delete icon",
                colorFilter = ColorFilter.tint(Color.White)
            )
            Spacer(modifier = Modifier.height(2.dp))
            Text(
                text = stringResource(id = R.string.delete),
                color = Color.White,
                fontSize = 11.sp
            )
        }

        // Mirrors the delete half, but its icon-to-label gap is 5.dp rather than 2.dp.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .clickable { onRestoreClick.invoke() },
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            Image(
                painter = painterResource(R.drawable.ic_restore),
                contentDescription = "delete icon",
                colorFilter = ColorFilter.tint(Color.White)
            )
            Spacer(modifier = Modifier.height(5.dp))
            Text(
                text = stringResource(id = R.string.restore),
                color = Color.White,
                fontSize = 11.sp
            )
        }
    }
}

/**
 * One 70.dp row for a trashed file: a thumbnail or type icon, the name and description, and a
 * select marker. Selection is drawn from trashModel.isSelected alone. The row never changes it,
 * and only reports taps through onClick.
 */
@Composable
fun TrashFileItem(
    trashModel: TrashItem,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Remembered so that the same interaction source survives recompositions of this row. Together
    // with indication = null below, taps show no ripple, so the selection fill and marker are the
    // only visual feedback.
    val interactionSource = remember { MutableInteractionSource() }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(70.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick
            )
            .drawBehind {
                // The light fill is drawn behind the content only for selected items. Unselected
                // rows draw nothing here and keep whatever background the parent gives.
                if (trashModel.isSelected) {
                    val selectedColor = Color(0xFFE0E4F8)
                    drawRect(selectedColor)
                }
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Pictures are loaded asynchronously from the file's uri with Coil. The same drawable
        // covers both loading and failure, so a broken image looks like a picture placeholder.
        // Every other type shows its static iconResId.
        if (trashModel.file.fileType == FileType.Picture) {
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(trashModel.file.uri)
                    .placeholder(R.drawable.icon_picture)
                    .error(R.drawable.icon_picture)
                    .build(),
                contentDescription = "picture image",
                modifier = Modifier
                    .padding(start = 12.dp)
                    .size(44.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(Color(0xFFDBDBDB), RoundedCornerShape(4.dp))
            )
        } else {
            // Same 12.dp start padding and 44.dp size as the thumbnail, so text columns line up
            // across picture and non-picture rows.
            Image(
                painter = painterResource(id = trashModel.file.fileType.iconResId),
                contentDescription = "icon",
                modifier = Modifier
                    .padding(start = 12.dp)
                    .size(44.dp)
            )
        }
        // weight(1f) gives the text all width left between the 44.dp leading image and the 44.dp
        // marker box. Arrangement.Bottom pushes the two lines to the lower part of the 70.dp row.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .padding(horizontal = 12.dp),
            verticalArrangement = Arrangement.Bottom
        ) {
            // Long names wrap to at most two lines and then end in an ellipsis.
            Text(
                text = trashModel.file.name,
                color = Color(0xFF262626),
                fontSize = 16.sp,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.padding(bottom = 3.dp)
            )
            Text(
                text = trashModel.description,
                color = Color(0xFFB4B4B4),
                fontSize = 12.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.padding(bottom = 6.dp)
            )
        }

        // Fixed 44.dp box so the row layout does not shift when the marker drawable switches
        // between selected and unselected.
        Box(
            modifier = Modifier.size(44.dp),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(id = if (trashModel.isSelected) R.drawable.ic_selected else R.drawable.ic_select),
                contentDescription = "select image"
            )
        }
    }
}

/**
 * Screen entry point. It passes selection-driven flags down to the top bar and the content, and
 * does not hold any state of its own.
 */
@Composable
fun TrashScreen(
    data: List<TrashItem>,
    onTrashModelClick: (Int, TrashItem) -> Unit,
    onExitEditStateClick: () -> Unit,
    onSelectClick: () -> Unit,
    onDeleteClick: () -> Unit,
    onRestoreClick: () -> Unit,
    refreshing: Boolean,
    hasSelection: Boolean,
    visible: Boolean,
    onRefresh: () -> Unit,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
    selectedCount: Int = 0,
    onColor: ((Color) -> Unit)? = null
) {
    // Title priority: with a selection it shows selectedCount. Otherwise an empty list shows
    // the recycle bin name, and a non-empty one formats R.string.selected with the list size.
    val title = if (hasSelection) {
        stringResource(id = R.string.selected_count, selectedCount)
    } else {
        if (data.isEmpty()) {
            stringResource(id = R.string.recycle_bin)
        } else {
            stringResource(id = R.string.selected, data.size)
        }
    }
    // The top bar's action button appears only when the list is non-empty. Its back button
    // switches to exit-edit behavior whenever hasSelection is true.
    Scaffold(
        modifier = modifier,
        topBar = {
            TrashTopBar(
                title = title,
                onBackClick = onBackClick,
                onExitEditStateClick = onExitEditStateClick,
                onSelectClick = onSelectClick,
                selected = data.isNotEmpty(),
                isEditing = hasSelection,
                visible = visible
            )
        },
    ) { innerPadding ->
        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
        ) {
            // The bottom edit bar shows or hides with hasSelection, not with the visible parameter.
            TrashScreenContent(
                visible = hasSelection,
                onRefresh = onRefresh,
                data = data,
                refreshing = refreshing,
                onDeleteClick = onDeleteClick,
                onRestoreClick = onRestoreClick,
                onColor = onColor,
                onTrashModelClick = onTrashModelClick
            )
        }
    }
}

/**
 * Fixed 56.dp bar on the theme surface color, with a back button pinned to the start, a title
 * centered on the whole bar, and an optional action at the end.
 */
@Composable
fun TrashTopBar(
    title: String,
    onBackClick: () -> Unit,
    onExitEditStateClick: () -> Unit,
    onSelectClick: () -> Unit,
    modifier: Modifier = Modifier,
    selected: Boolean = false,
    isEditing: Boolean = false,
    visible: Boolean = false
) {
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(MaterialTheme.colors.surface)
    ) {
        // Three references are created up front. The action reference is only constrained when the
        // button is composed, and an unconstrained reference has no effect.
        val (back, titleRef, action) = createRefs()

        // Leaves the edit state while editing, otherwise navigates back
        val selectedState = remember(isEditing, onExitEditStateClick, onBackClick) {
            {
                if (isEditing) {
                    onExitEditStateClick.invoke()
                } else {
                    onBackClick.invoke()
                }
            }
        }

        IconButton(
            onClick = selectedState,
            modifier = Modifier.constrainAs(back) {
                start.linkTo(parent.start)
                centerVerticallyTo(parent)
            }
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_back),
                contentDescription = null,
                tint = Color.White
            )
        }

        Text(
            text = title,
            color = Color(0xFF353535),
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.constrainAs(titleRef) {
                // Centered against the parent, not between back and action, so the title stays at
                // the exact middle whether or not the action button is shown.
                centerTo(parent)
            }
        )

        // The button is composed only when selected is true, which TrashScreen sets from a
        // non-empty list. Tapping it calls onSelectClick.
        if (selected) {
            TextButton(
                onClick = onSelectClick,
                modifier = Modifier.constrainAs(action) {
                    end.linkTo(parent.end)
                    centerVerticallyTo(parent)
                }
            ) {
                Text(
                    text = stringResource(id = R.string.delete),
                    fontSize = 11.sp
                )
            }
        }
    }
}

/**
 * Shared height constant of 67.dp for the edit bar, declared at top level so other files can
 * reference it.
 */
val EditBarHeight = 67.dp
