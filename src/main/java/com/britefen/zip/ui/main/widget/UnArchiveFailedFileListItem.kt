/*
 * Draws a white panel with rounded top corners holding a centred title, an optional cancel text at
 * the right, a height-capped scrollable list of files, and a gradient continue button. Each list
 * row shows either a coil-loaded thumbnail for pictures or a drawable icon chosen from the file
 * type, followed by the file name on one line. The LazyListState feeds a derived flag that adds
 * shadow images at the top and bottom of the list once it has left its very top. Confirm and
 * cancel only forward taps to the caller's lambdas, and the panel keeps no state of its own beyond
 * the scroll state and that flag.
 */
package com.britefen.zip.ui.main.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.britefen.zip.R
import com.britefen.zip.data.model.FileEntity
import com.britefen.zip.data.model.FileType
import com.britefen.zip.ui.main.itemPadding

/**
 * The caller's modifier comes first in the chain, so its size or offset applies outside the white
 * background. Passing a state lets the caller read or drive the list's scroll; otherwise one is
 * remembered here. Leaving cancelClick null hides the cancel text.
 */
@Composable
fun UnArchiveFailedFileListItem(
    title: AnnotatedString,
    fileEntities: List<FileEntity>,
    modifier: Modifier = Modifier,
    confirmClick: () -> Unit,
    cancelClick: (() -> Unit)? = null,
    useIconMethod: Boolean = false,
    state: LazyListState = rememberLazyListState(),
    enabled: Boolean = true,
) {
    // True once the list is scrolled away from its very top
    val isScrolled = remember {
        // derivedStateOf re-reads layoutInfo on every scroll frame but only notifies readers when
        // the Boolean flips. The panel therefore recomposes when the top edge is crossed, not on
        // every pixel scrolled.
        derivedStateOf {
            // For example, a first visible item at index 0 and offset -12 gives true, and index 0
            // at offset 0 gives false. Index 2 gives true, and an empty list has no first item, so
            // it gives false.
            state.layoutInfo.visibleItemsInfo
                .firstOrNull()?.takeIf {
                    (it.index == 0 && it.offset < 0)
                            || (it.index > 0)
                } != null
        }
    }

    // The bottom padding comes after the background, so it is space inside the white area beneath
    // the button.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(
                color = Color.White,
                RoundedCornerShape(
                    topStart = 10.dp,
                    topEnd = 10.dp,
                    bottomStart = 0.dp,
                    bottomEnd = 0.dp
                )
            )
            .padding(bottom = itemPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A ConstraintLayout lets the title stay centred while the cancel text is pinned to the
        // right on its own.
        ConstraintLayout(
            modifier = Modifier.fillMaxWidth()
        ) {
            val (title_, cancel_) = createRefs()
            Text(
                text = title,
                modifier = Modifier
                    .padding(top = 20.dp, bottom = 16.dp)
                    .constrainAs(title_) {
                        // The title centres on the whole row whether or not the cancel text
                        // exists. Its vertical padding of 20dp above and 16dp below is what gives
                        // the header its height.
                        centerTo(parent)
                    },
                color = Color(0xD9000000),
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold
            )

            if (cancelClick != null) {
                Text(
                    text = stringResource(id = R.string.cancel),
                    modifier = Modifier
                        .constrainAs(cancel_) {
                            // The cancel text centres vertically on the header height set by the
                            // title's padding.
                            centerVerticallyTo(parent)
                            end.linkTo(parent.end, margin = 20.dp)
                        }
                        .clickable { cancelClick() },
                    color = Color(0xFF0099F8),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                )
            }
        }

        // Rows are 55dp tall, so up to five files (275dp) fit under the 290dp cap. Six files
        // (330dp) exceed it, and the list scrolls.
        ConstraintLayout(
            Modifier
                .fillMaxWidth()
                .heightIn(max = 290.dp)
        ) {
            val (shadowTop, lazyColumn, shadowBottom) = createRefs()
            // Both shadow images depend on the same flag, so neither shows while the list sits at
            // its top, including when it is too short to scroll.
            if (isScrolled.value) {
                Image(
                    painter = painterResource(R.drawable.ic_handlered_shadow),
                    contentDescription = "shadow",
                    modifier = Modifier
                        .fillMaxWidth()
                        .constrainAs(shadowTop) {
                            // The shadow is pinned to the top edge and stretched between the
                            // sides, so it lies over the first visible rows.
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            width = Dimension.fillToConstraints
                            height = Dimension.wrapContent
                        }
                )
            }

            // The list is linked on all four sides, so it fills the height the 290dp cap allows
            // and the shadows line up with its edges.
            LazyColumn(modifier = Modifier
                .fillMaxWidth()
                .constrainAs(lazyColumn) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                },
                state = state) {
                // Rows are addressed by position with no keys, so each row reads its entity from
                // the list by index.
                items(fileEntities.size) { index ->
                    val entity = fileEntities[index]
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                horizontal = 30.dp
                            )
                            .height(55.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Only picture files load their content as a thumbnail; every other type
                        // uses a static drawable.
                        if (entity.fileType == FileType.Picture) {
                            // The placeholder shows while loading, and the same drawable stays if
                            // the load fails. clip runs before background, so the grey fill and
                            // the cropped image share the 4dp rounded corners.
                            AsyncImage(
                                ImageRequest.Builder(context = LocalContext.current)
                                    .data(entity.uri)
                                    .placeholder(R.drawable.ic_picture)
                                    .error(R.drawable.ic_picture)
                                    .build(),
                                contentDescription = "picture image",
                                modifier = Modifier
                                    .size(37.dp)
                                    .clip(RoundedCornerShape(4.dp))
                                    .background(
                                        Color(0xFFDBDBDB),
                                        RoundedCornerShape(4.dp)
                                    ),
                                contentScale = ContentScale.Crop
                            )
                        } else {
                            // With useIconMethod set, the row takes the file type's resId instead of
                            // iconRes for the file type.
                            Image(
                                painter = painterResource(id = if (useIconMethod) entity.fileType.resId else entity.fileType.iconResId),
                                contentDescription = "icon",
                                modifier = Modifier
                                    .size(37.dp)
                            )
                        }

                        // weight(1f) gives the name all the width left after the 37dp icon and its
                        // 20dp start padding. Long names are cut to one line with an ellipsis.
                        Text(
                            text = entity.name,
                            modifier = Modifier
                                .weight(1f)
                                .padding(
                                    start = 20.dp
                                ),
                            color = Color.Black,
                            fontSize = 18.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                }
            }

            // The bottom shadow reuses the same drawable rotated 180 degrees, mirroring the top
            // shadow at the bottom edge.
            if (isScrolled.value) {
                Image(
                    painter = painterResource(R.drawable.ic_handlered_shadow),
                    contentDescription = "shadow",
                    modifier = Modifier
                        .fillMaxWidth()
                        .rotate(180f)
                        .constrainAs(shadowBottom) {
                            bottom.linkTo(parent.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        }
                )
            }
        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
        ) {
            // Padding order matters here. The 16dp and 10dp vertical padding comes before height,
            // so the outer box is 66dp tall around a 40dp button. The 30dp horizontal padding
            // comes before background and clickable, so the gradient and the tap area are both
            // inset from the sides. enabled only gates the tap, and the gradient and label draw
            // the same either way.
            Box(
                modifier = Modifier
                    .padding(
                        top = 16.dp,
                        bottom = 10.dp
                    )
                    .fillMaxWidth()
                    .height(40.dp)
                    .padding(horizontal = 30.dp)
                    .background(
                        Brush.horizontalGradient(
                            listOf(Color(0xFF575C9B), Color(0xFF3E3580))
                        ),
                        RoundedCornerShape(3.dp)
                    )
                    .clickable(enabled = enabled) { confirmClick() },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(id = R.string._continue),
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
        }
    }
}
