/*
 * Compose building blocks for a file-browser list: two styles of file row, permission prompts,
 * promotional and migration banners, an empty-state view and a section header, plus
 * FileSystemItemScreen, which picks among them. FileSystemItemScreen first returns early with a
 * permission prompt if one is requested. Otherwise it switches on loadState to show loading text,
 * the empty view, or a LazyColumn of optional leading banners followed by one SingleFileItem row
 * per data element. Row callbacks receive the first visible list index, the row's position in data
 * and the item. Scroll requests arrive as FileNode values on a Flow and are applied by
 * confirmScrollToItem, which repeats the scroll until the list settles.
 */
package com.britefen.zip.ui.fileSystem

import android.util.Log
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.main.ContinueMigrateFilesModel
import app.main.LoginActivityModel
import app.main.RateActivityModel
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import coil.request.ImageRequest
import com.britefen.zip.R
import com.britefen.zip.data.model.FileType
import kotlinx.coroutines.flow.Flow
import app.model.SingleFileItem
import app.filesystem.FileNode

/**
 * Dispatches on isImportItem: import entries get the compact ImportSingleFileItem layout, which
 * has no long-press handling, so onLongClick is dropped for them; every other entry gets the 70 dp
 * FileEntityItem row.
 */
@Composable
fun SingleFileItem(
    singleFileItem: SingleFileItem,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    onCheckClick: (() -> Unit)? = null,
    onLongClick: (() -> Unit)? = null
) {
    if (singleFileItem.isImportItem) {
        ImportSingleFileItem(
            singleFileItem = singleFileItem,
            onClick = onClick,
            modifier = modifier,
            onCheckClick = onCheckClick
        )
    } else {
        FileEntityItem(
            singleFileItem = singleFileItem,
            onClick = onClick,
            modifier = modifier,
            onCheckClick = onCheckClick,
            onLongClick = onLongClick
        )
    }
}

/**
 * Draws a 70 dp row: a thumbnail or type icon, a bold name over a subtitle, and an optional
 * selection toggle. While the item is selected, the row uses a plain clickable with no long-press,
 * so onLongClick is ignored. When it is unselected, combinedClickable is used, so a non-null
 * onLongClick fires on long press and a null one leaves long presses inert.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun FileEntityItem(
    singleFileItem: SingleFileItem, onClick: () -> Unit, modifier: Modifier = Modifier,
    onCheckClick: (() -> Unit)? = null,
    onLongClick: (() -> Unit)? = null
) {
    // disable ripple effect
    val clickModifier = if (singleFileItem.isSelected) Modifier.clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        onClick = {
            onClick()
        }
    ) else Modifier
        .combinedClickable(onLongClick = onLongClick) {
            onClick()
        }
    val fileEntity = singleFileItem.fileEntity
    // The highlight is painted in the draw phase, so it never changes the row's measured size; a
    // null highlightBg paints nothing and the row stays transparent.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(70.dp)
            .drawBehind {
                // A highlighted row draws its slice of the group's background and border.
                singleFileItem.highlightBg?.let {
                    // The three dp values are converted to pixels with the current draw density:
                    // at density 2.0, 3.dp, 3.dp and 1.dp become 6, 6 and 2 px before being passed
                    // along with the highlight value.
                    HighlightBgDrawBehind(3.dp.toPx(), it, 3.dp.toPx(), 1.dp.toPx())(this)
                }
            }
            .then(clickModifier),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only pictures load real content as a thumbnail through Coil; every other file type shows
        // the static drawable resolved from fileType.iconResId.
        if (fileEntity.fileType == FileType.Picture) {
            // The request is built from decodedUri on each recomposition. Placeholder and error
            // share one drawable, so a failed load looks the same as one still in progress.
            val requester = ImageRequest.Builder(LocalContext.current).apply {
                data(fileEntity.decodedUri)
                placeholder(R.drawable.image_file)
                error(R.drawable.image_file)
            }.build()
            // clip comes before background and Crop scaling, so both the grey fill and the cropped
            // bitmap share the 4 dp rounded corners inside the 44 dp box.
            AsyncImage(
                model = requester,
                contentDescription = "picture image",
                modifier = Modifier
                    .padding(start = 12.dp)
                    .size(44.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(
                        Color(0xFFDBDBDB), RoundedCornerShape(4.dp)
                    ),
                onState = { state ->
                    if (state is AsyncImagePainter.State.Error) {
                        // A failed load is only logged at debug level together with its throwable;
                        // the user keeps seeing the error drawable and nothing is retried here.
                        Log.d("FileSystemItemScreen", "load ${fileEntity.name} failed", state.result.throwable)
                    }
                },
                contentScale = ContentScale.Crop
            )
        } else {
            Image(
                painter = painterResource(
                    fileEntity.fileType.iconResId
                ),
                contentDescription = "icon",
                modifier = Modifier
                    .padding(start = 12.dp)
                    .size(44.dp)
            )
        }
        // weight(1f) gives the text column all the width between the icon and the optional toggle.
        // Arrangement.Bottom stacks the texts from the bottom of the 70 dp height, so a two-line
        // name grows upward rather than pushing the subtitle down.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .padding(horizontal = 12.dp),
            verticalArrangement = Arrangement.Bottom
        ) {
            // A name longer than two lines is cut with an ellipsis; the 3 dp bottom padding
            // separates it from the subtitle.
            Text(
                text = fileEntity.name,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                color = Color(0xFF262626),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                modifier = Modifier
                    .padding(bottom = 3.dp)
            )
            Text(
                text = singleFileItem.subTitle,
                fontSize = 12.sp,
                color = Color(0xFFB4B4B4),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                modifier = Modifier
                    .padding(bottom = 6.dp)
            )
        }
        // When canSelect is false, no toggle is composed and the text column's weight absorbs the
        // freed 44 dp.
        if (singleFileItem.canSelect) {
            // The 44 dp box is the touch target for selection, with indication set to null so it
            // shows no ripple. Taps inside it go to onCheckClick, and a null onCheckClick makes
            // them do nothing.
            Box(
                modifier = Modifier
                    .size(44.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {
                            onCheckClick?.invoke()
                        }
                    ),
                contentAlignment = Alignment.Center
            ) {
                // The selected and unselected drawables here differ from the ones
                // ImportSingleFileItem uses for the same state.
                Image(
                    painter = painterResource(
                        id = if (singleFileItem.isSelected) R.drawable.select_image
                        else R.drawable.not_select_image
                    ), contentDescription = "select image"
                )
            }
        }
    }
}

@Composable
fun ImportSingleFileItem(
    singleFileItem: SingleFileItem, onClick: () -> Unit, modifier: Modifier = Modifier,
    onCheckClick: (() -> Unit)? = null,
) {
    val fileEntity = singleFileItem.fileEntity
    // Unlike FileEntityItem, the whole row always uses a plain clickable with the default ripple,
    // whatever the selection state.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(55.dp)
            .clickable { onClick() }
            .drawBehind {
                // A highlighted row draws its slice of the group's background and border.
                singleFileItem.highlightBg?.let {
                    HighlightBgDrawBehind(3.dp.toPx(), it, 3.dp.toPx(), 1.dp.toPx())(this)
                }
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        val pictureOrVideoShape = RoundedCornerShape(3.dp)
        // Thumbnails here load from effectiveUri, not decodedUri, and use temp_icon as both
        // placeholder and error image.
        if (fileEntity.fileType == FileType.Picture) {
            val requester = ImageRequest.Builder(LocalContext.current).apply {
                data(fileEntity.effectiveUri)
                placeholder(R.drawable.temp_icon)
                error(R.drawable.temp_icon)
            }.build()
            // The 37 dp thumbnail is clipped to the shared 3 dp shape, so the image and its grey
            // background have matching corners.
            AsyncImage(
                model = requester,
                contentDescription = "picture or video image",
                modifier = Modifier
                    .padding(start = 28.dp)
                    .size(37.dp)
                    .clip(pictureOrVideoShape)
                    .background(
                        Color(0xFFDBDBDB), pictureOrVideoShape
                    ),
                onState = { state ->
                    if (state is AsyncImagePainter.State.Error) {
                        Log.d("FileSystemItemScreen", "load ${fileEntity.name} failed", state.result.throwable)
                    }
                },
                contentScale = ContentScale.Crop
            )
        } else {
            Image(
                painter = painterResource(
                    id = fileEntity.fileType.iconResId
                ),
                contentDescription = "file type icon",
                modifier = Modifier
                    .padding(start = 28.dp)
                    .size(37.dp)
            )
        }
        // The name takes its colour from the theme's onBackground rather than a fixed colour. It
        // is limited to one line and fills the space left by the icon and the trailing element.
        Text(
            text = fileEntity.name,
            color = MaterialTheme.colors.onBackground,
            fontSize = 18.sp,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .weight(1f),
            maxLines = 1,
        )

        // A selectable entry always shows the toggle; the directory arrow below appears only for
        // entries that cannot be selected.
        if (singleFileItem.canSelect) {
            // The 17 dp end padding sits outside the 44 dp click area, so taps in that margin fall
            // through to the row's own clickable.
            Box(
                modifier = Modifier
                    .padding(end = 17.dp)
                    .size(44.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {
                            onCheckClick?.invoke()
                        }
                    ),
                contentAlignment = Alignment.Center
            ) {
                // The check image is fixed at 22 dp and centred in the 44 dp box, so the touch
                // target is larger than the visible icon.
                Image(
                    painter = painterResource(
                        id = if (singleFileItem.isSelected) R.drawable.select else R.drawable.not_select
                    ),
                    contentDescription = "check icon",
                    modifier = Modifier
                        .size(22.dp)
                )
            }
        } else {
            // A non-selectable file that is not a directory gets no trailing element, so the
            // weighted name runs to the row's end minus its 20 dp padding.
            if (fileEntity.isDirectory) {
                Image(
                    painter = painterResource(
                        id = R.drawable.arrow_forward
                    ),
                    contentDescription = "arrow icon",
                    modifier = Modifier
                        .padding(end = 27.dp)
                )
            }
        }
    }
}

/**
 * Full-screen centred prompt: the title text, a button labelled from a string resource, and an
 * optional third text below them.
 */
@Composable
fun RequestPermissionItem(
    title: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    subTitle: String = ""
) {
    Column(
        modifier = modifier
            .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = title,
            modifier = Modifier
                .padding(top = 150.dp)
                .padding(horizontal = 60.dp),
            textAlign = TextAlign.Center,
        )
        Button(
            onClick = onClick,
            modifier = Modifier
                .padding(top = 20.dp)
        ) {
            Text(text = stringResource(R.string.request_permission))
        }
        // The default empty subTitle suppresses the third text completely rather than composing an
        // empty one with its 150 dp top padding.
        if (subTitle.isNotEmpty()) {
            Text(
                text = subTitle,
                modifier = Modifier
                    .padding(top = 150.dp)
                    .padding(horizontal = 60.dp),
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * Same layout as RequestPermissionItem, but the message and button label are literals built here
 * rather than resources, and there is no subtitle.
 */
@Composable
fun RequestPermissionItemInAndroid11(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = buildAnnotatedString {
                // Plain appends and red spans alternate. Text outside the withStyle blocks keeps
                // the default colour, and the first red span's characters, minus the brackets, are
                // the same as the button label below.
                append("Android 11及以上系统\nAndroid/data目录的文件无法直接访问，需要用户额外授权")
                append("\n点击")
                withStyle(style = SpanStyle(color = Color.Red)) {
                    append("[去授权]")
                }
                append("进入授权页面后直接点击底部的")
                withStyle(style = SpanStyle(color = Color.Red)) {
                    append("[使用此文件夹]")
                }
                append("即可完成授权")
            },
            modifier = Modifier
                .padding(top = 150.dp)
                .padding(horizontal = 60.dp),
            textAlign = TextAlign.Center,
        )
        Button(
            onClick = onClick,
            modifier = Modifier
                .padding(top = 20.dp)
        ) {
            // The label is a literal string, so it is not looked up through Android string
            // resources.
            Text(text = "去授权")
        }
    }
}

/**
 * Banner card fixed at 382 by 80 dp, with an image background, title and subtitle on the left and
 * a 140 dp action area on the right. A close icon overlays the top-end corner of the outer box.
 */
@Composable
fun CommentActivityBanner(
    title: String,
    subTitle: String,
    modifier: Modifier = Modifier,
    actionTitle: String = "",
    onClick: (() -> Unit)? = null,
    onCloseClick: (() -> Unit)? = null,
) {
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopEnd
    ) {
        // clip is applied before clickable, so the ripple stays inside the 8 dp corners. With
        // onClick null the card still shows a ripple but does nothing.
        Box(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 10.dp)
                .size(width = 382.dp, height = 80.dp)
                .clip(RoundedCornerShape(8.dp))
                .clickable {
                    onClick?.invoke()
                },
            contentAlignment = Alignment.Center
        ) {
            // Crop scales the background drawable to cover the whole card, trimming whatever
            // overflows.
            Image(
                painter = painterResource(id = R.drawable.shape_banner),
                contentDescription = "rate banner",
                modifier = Modifier
                    .fillMaxSize(),
                contentScale = ContentScale.Crop
            )

            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 14.dp, end = 3.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    modifier = Modifier
                        .weight(1f),
                    verticalArrangement = Arrangement.Center
                ) {
                    Text(
                        text = title,
                        color = Color.White,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        modifier = Modifier,
                    )

                    // The subtitle colour is white with alpha 0x94, which is 148 of 255 or about
                    // 58% opacity. It stays on a single line, and overflow is cut without an
                    // ellipsis.
                    Text(
                        text = subTitle,
                        color = Color(0x94FFFFFF),
                        fontSize = 12.sp,
                        maxLines = 1,
                        modifier = Modifier.padding(top = 5.dp)
                    )

                }
                Box(
                    modifier = Modifier
                        .width(140.dp)
                        .fillMaxHeight(),
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.rate_contact_1),
                        contentDescription = "banner button bg",
                        modifier = Modifier
                            .fillMaxSize(),
                    )
                    // With the default empty actionTitle, the action area shows its background
                    // image with no label.
                    Text(
                        text = actionTitle,
                        color = Color(0xFF733500),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                }
            }
        }

        // The close icon is the outer box's second child, so it is drawn on top of the card at the
        // top-end alignment. clickable sits between the padding and the size, so only the 20 dp
        // image is tappable, not the 6 dp margin.
        Image(
            painter = painterResource(id = R.drawable.close),
            contentDescription = "close icon",
            modifier = Modifier
                .padding(end = 6.dp)
                .clickable {
                    onCloseClick?.invoke()
                }
                .size(20.dp)
        )
    }

}

/**
 * Full-width coloured bar showing one line of text and a white-tinted arrow.
 */
@Composable
fun ContinueMigrateFilesBanner(
    title: String, onClick: () -> Unit, modifier: Modifier = Modifier
) {
    // clickable comes before both paddings, so the whole bar, including its 16 dp and 12 dp
    // insets, is the touch target.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(color = Color(0xFF009EFF))
            .clickable {
                onClick()
            }
            .padding(horizontal = 16.dp)
            .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The title takes all remaining width and keeps 10 dp clear of the arrow; it has no line
        // limit, so a long title makes the bar taller.
        Text(
            text = title,
            modifier = Modifier
                .weight(1f)
                .padding(end = 10.dp),
            color = Color.White,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold
        )
        Image(
            painter = painterResource(id = R.drawable.arrow_back),
            contentDescription = "arrow icon",
            colorFilter = ColorFilter.tint(Color.White)
        )
    }
}

/**
 * Empty-state view: an image 150 dp from the top, with the message from messageRes centred beneath
 * it.
 */
@Composable
fun EmptyListItem(
    @StringRes messageRes: Int,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.empty),
            contentDescription = "empty image",
            modifier = Modifier
                .padding(top = 150.dp)
        )
        // With fillMaxWidth after 151 dp padding on each side, the message gets the column width
        // minus 302 dp. A 400 dp column, for example, leaves 98 dp for the text to wrap within.
        Text(
            text = stringResource(id = messageRes),
            modifier = Modifier
                .padding(top = 20.dp)
                .padding(horizontal = 151.dp)
                .fillMaxWidth(),
            color = Color(0xFFC8C8C8),
            textAlign = TextAlign.Center,
            fontSize = 14.sp
        )
    }
}

/**
 * Section header, 44 dp high: a pill-shaped title label followed by a faint divider line filling
 * the rest of the row.
 */
@Composable
fun SimpleTitleHeader(
    title: String,
    modifier: Modifier = Modifier
) {
    Row(
        modifier =
        modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.background)
            .padding(horizontal = 16.dp)
            .height(44.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // RoundedCornerShape(50) is a percentage, so the label's ends are fully rounded at any
        // text height.
        Text(
            text = title,
            fontSize = 15.sp,
            fontWeight = FontWeight.Medium,
            color = Color.White,
            modifier = Modifier
                .background(color = Color(0xFF50C1AB), shape = RoundedCornerShape(50))
                .padding(horizontal = 12.dp, vertical = 2.dp)
        )
        // weight(1f) stretches the divider over all width left after the label; its 0x33 alpha
        // keeps it faint.
        Divider(
            modifier = Modifier.weight(1f),
            color = Color(0x3350C1AB)
        )
    }
}

/**
 * Repeats the scroll until the list reports exactly the requested first visible index and pixel
 * offset, or until a scroll no longer moves the list. A single scroll can land short while items
 * ahead are not yet measured, so each pass retries from wherever the last one stopped. The loop
 * condition rereads both values after every scroll.
 */
suspend fun confirmScrollToItem(lazyListState: LazyListState, fileNode: FileNode) {
    // The target is read once from the node, so every retry aims at the same index and offset.
    val index = (fileNode.index)
    val offset = (fileNode.offset)
    while ((
        lazyListState.firstVisibleItemIndex != index
                || lazyListState.firstVisibleItemScrollOffset != offset
        )
    ) {
        // The position before the scroll is captured so the check after it can tell whether this
        // pass moved the list at all.
        val lastIndex = lazyListState.firstVisibleItemIndex
        val lastOffset = lazyListState.firstVisibleItemScrollOffset
        // animate picks the animated scroll over the instant jump. Both calls suspend until they
        // finish, so the reads after them see the settled position.
        if (fileNode.animate) {
            lazyListState.animateScrollToItem(index, offset)
        } else {
            lazyListState.scrollToItem(index, offset)
        }
        // Example: asking for index 50 in a 45-item list might stop at index 35 on the first pass.
        // The loop runs again, the second scroll also ends at 35 with the same offset, and this
        // check ends the loop instead of spinning forever.
        if (lazyListState.firstVisibleItemIndex == lastIndex
            && lazyListState.firstVisibleItemScrollOffset == lastOffset
        ) break
    }
}

/**
 * The two permission flags are checked in order, so showRequestPermission wins when both are set.
 * Either one returns before any remembered state, effect or list is set up. Otherwise the screen
 * reports data through onDataLoaded and renders according to loadState.
 */
@Composable
fun FileSystemItemScreen(
    lazyListActionFlow: Flow<FileNode>,
    data: List<SingleFileItem>,
    loadState: LoadState,
    @StringRes emptyMessageRes: Int,
    contentPadding: PaddingValues,
    modifier: Modifier = Modifier,
    showEmptyItem: Boolean = false,
    showRequestPermission: Boolean = false,
    showRequestPermissionInAndroid11: Boolean = false,
    onRequestPermissionClick: (() -> Unit)? = null,
    onRequestPermissionInAndroid11Click: (() -> Unit)? = null,
    rateActivityModel: RateActivityModel? = null,
    loginActivityModel: LoginActivityModel? = null,
    continueMigrateFilesModel: ContinueMigrateFilesModel? = null,

    listState: LazyListState = rememberLazyListState(),

    scrollToItem: Pair<Int, Int> = Pair(-1, -1),

    onClick: (Int, Int, SingleFileItem) -> Unit,
    onCheckClick: (Int, Int, SingleFileItem) -> Unit,
    onLongClick: ((Int, Int, SingleFileItem) -> Unit)? = null,
    onHeaderClick: ((index: Int) -> Unit)? = null,
    onImportClick: (() -> Unit)? = null,
    onGrantClick: (() -> Unit)? = null,
    onContinueClick: (() -> Unit)? = null,
    onRateClick: (() -> Unit)? = null,
    onRateCloseClick: (() -> Unit)? = null,
    onLoginClick: (() -> Unit)? = null,
    onDataLoaded: ((List<SingleFileItem>, isComplete: Boolean) -> Unit)? = null,
) {

    if (showRequestPermission) {
        RequestPermissionItem(
            title = stringResource(R.string.request_permission_storage),
            onClick = { onRequestPermissionClick?.invoke() }
        )
        return
    }

    if (showRequestPermissionInAndroid11) {
        RequestPermissionItemInAndroid11(
            onClick = { onRequestPermissionInAndroid11Click?.invoke() }
        )
        return
    }

    // derivedStateOf makes readers recompose only when the first visible index changes, not on
    // every pixel scrolled. Banner items count toward this index, so with one banner at the top,
    // the first data row sits at list index 1.
    val stickerHeaderKey by remember {
        derivedStateOf {
            listState.firstVisibleItemIndex
        }
    }

    val density = LocalDensity.current.run { contentPadding.calculateTopPadding().toPx() }
    val isStickerHeaderStick by remember {
        derivedStateOf {
            listState.firstVisibleItemIndex > 0 || listState.firstVisibleItemScrollOffset > density
        }
    }

    // The SideEffect runs after every successful composition: on a Complete pass the callback gets
    // (data, true), on any other pass (data, false).
    if (loadState == LoadState.Complete) {
        SideEffect {
            onDataLoaded?.invoke(data, true)
        }
    } else {
        SideEffect {
            onDataLoaded?.invoke(data, false)
        }
    }

    when (loadState) {
        // the first two states both still show the loading text
        LoadState.Initial, LoadState.Loading -> {
            Box(
                modifier = Modifier
                    .fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(R.string.loading),
                    color = Color(0xFFC8C8C8),
                    fontSize = 14.sp
                )
            }
        }

        LoadState.Complete -> {
            if (showEmptyItem) {
                EmptyListItem(messageRes = emptyMessageRes, modifier = modifier)
            } else {
                // Keyed on Unit, this collector starts when the list branch enters composition and
                // is cancelled when it leaves, for example when loadState goes back to Loading or
                // showEmptyItem becomes true. It starts again on return. Because collect awaits
                // confirmScrollToItem, a later FileNode waits until the previous scroll has
                // settled.
                LaunchedEffect(Unit) {
                    lazyListActionFlow.collect {
                        confirmScrollToItem(listState, it)
                    }
                }
                // contentPadding is applied inside the list, so the first and last items can
                // scroll under the padded area instead of being clipped at it.
                LazyColumn(modifier = modifier, state = listState, contentPadding = contentPadding) {
                    // The banners lead the list while their models are shown.
                    if (rateActivityModel?.isShow == true) {
                        item {
                            // The call returns a function that is invoked with the LazyItemScope
                            // receiver to emit the banner's content.
                            FileSystemItemScreenPrimaryItem(
                                rateActivityModel, NullableClickAction(onRateClick), NullableClickAction(onRateCloseClick)
                            )(this)
                        }
                    }
                    if (loginActivityModel?.isShow == true) {
                        item {
                            // The login banner gets a click action wrapping onLoginClick and a
                            // second action built from null.
                            FileSystemItemScreenSecondaryItem(
                                loginActivityModel, NullableClickAction(onLoginClick), NullableClickAction(null)
                            )(this)
                        }
                    }
                    if (continueMigrateFilesModel?.isShow == true) {
                        // The migration banner comes after the rate and login banners, so with all
                        // three shown the first data row is list item 3.
                        item { RequestItemContent(continueMigrateFilesModel, onContinueClick)(this) }
                    }
                    // itemsIndexed supplies the position within data, unaffected by banners. The
                    // first callback argument is the stickerHeaderKey value read when the click
                    // happens. A null onLongClick stays null, so rows get no long-press callback.
                    itemsIndexed(data) { index, item ->
                        SingleFileItem(
                            singleFileItem = item,
                            onClick = {
                                onClick(stickerHeaderKey, index, item)
                            },
                            onCheckClick = {
                                onCheckClick(stickerHeaderKey, index, item)
                            },
                            onLongClick = onLongClick?.let {
                                { it(stickerHeaderKey, index, item) }
                            }
                        )
                    }
                }
            }

        }
    }
}
