/*
 * Shows a bottom sheet of selectable options over a dimmed backdrop, with an error line and one
 * action button. OperationListScreen reads everything from an OperationScreenModel, and one
 * Animatable running from 0 to 1 drives the backdrop dim, the sheet's fade and its slide up from
 * below. OptionListItem lays out the rows and slides a translucent highlight box to the chosen
 * row. OptionItem draws each row and animates its text weight, colour and check icon from its
 * selected flag. Row taps report the index upward, and the action button sends the last tapped
 * index to onActionButtonClick.
 */
package com.britefen.zip.ui.fileBrowser.externalStorage

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.EaseOut
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.britefen.zip.R
import app.operation.OperationScreenModel
import app.operation.OptionData
import kotlin.math.roundToInt

/**
 * Shared by the rows, the action button and the highlight; the highlight offset math relies on
 * each row being exactly this tall.
 */
private val ItemHeight = 44.dp
private val ItemShape = RoundedCornerShape(10.dp)

/**
 * Composes the sheet only while isShowAction is true, so the closing animation can finish before
 * the sheet leaves the composition. dismiss is invoked both by a backdrop tap and at the end of
 * the hide animation.
 */
@Composable
internal fun OperationListScreen(
    operationScreenModel: OperationScreenModel,
    dismiss: () -> Unit,
    onActionButtonClick: (Int) -> Unit,
    modifier: Modifier = Modifier,
    onOptionClick: ((Int) -> Unit)? = null
) {
    // Starts from the model's flag and has no key, so later changes reach it only through the
    // effect below; this lets it stay true while alpha runs down to 0.
    val isShowAction = remember { mutableStateOf(operationScreenModel.isShow) }
    val alpha = remember { Animatable(0f) }
    // Keyed on the model instance, so a new model resets the chosen index to its selectedIndex;
    // row taps update it and the button reads it.
    val selectedIndex = remember(operationScreenModel) { mutableStateOf(operationScreenModel.selectedIndex) }
    // Restarts on every change of isShow and cancels a running animation; alpha resumes from its
    // current value, so a quick toggle reverses smoothly.
    LaunchedEffect(operationScreenModel.isShow) {
        if (operationScreenModel.isShow) {
            // Set before animating so the sheet is already in the composition when alpha starts
            // rising.
            isShowAction.value = true
            alpha.animateTo(
                targetValue = 1f,
                animationSpec = spring(stiffness = Spring.StiffnessLow)
            )
        } else {
            // Closing uses a stiffer spring than opening, so the exit is quicker.
            alpha.animateTo(
                targetValue = 0f,
                animationSpec = spring(stiffness = Spring.StiffnessHigh)
            )
            // Content is removed only after alpha reaches 0, which keeps the fade and slide
            // visible. If isShow turns true again first, the effect is cancelled inside animateTo
            // and these two lines do not run.
            isShowAction.value = false
            dismiss()
        }
    }
    if (isShowAction.value) {
        val interactionSource = remember { MutableInteractionSource() }

        // Fills the screen behind the sheet. indication = null suppresses the ripple, and the
        // click is disabled while hiding, so the backdrop cannot call dismiss again mid-animation.
        Box(
            modifier = modifier
                .fillMaxSize()
                .drawBehind {
                    // The dim is drawn with alpha.value in the draw phase, so its opacity follows
                    // the animation from clear to fully dim.
                    drawRect(
                        color = Color(0x99000000),
                        alpha = alpha.value
                    )
                }
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    enabled = operationScreenModel.isShow,
                    onClick = { dismiss() }
                ),
            contentAlignment = Alignment.BottomStart
        ) {
            // Slides by (1 - alpha) times its own measured height. At alpha 0 it sits a full sheet
            // height lower, just below the bottom edge; at 0.5 half of it shows; at 1 it rests in
            // place.
            Column(
                modifier = Modifier
                    .alpha(alpha.value)
                    .offsetPxWithSize { size ->
                        IntOffset(0, ((1f - alpha.value) * size.height).roundToInt())
                    }
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(
                        color = Color.White,
                        shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp),
                    )
                    .padding(bottom = 10.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // orEmpty gives the Text a non-null string whenever errorMessage is null,
                // including while the text fades out after the message was cleared.
                AnimatedVisibility(
                    visible = operationScreenModel.errorMessage != null
                ) {
                    Text(
                        text = operationScreenModel.errorMessage.orEmpty(),
                    )
                }
                // Receives the model's selectedIndex, not the local state, so the list re-seeds
                // its selection only when the model changes that value.
                OptionListItem(
                    data = operationScreenModel.data,
                    selectedIndex = operationScreenModel.selectedIndex,
                    recommendIndex = operationScreenModel.recommendIndex,
                    onItemClick = {
                        selectedIndex.value = it
                        onOptionClick?.invoke(it)
                    },
                    modifier = Modifier.padding(top = 20.dp)
                )

                // One flag switches both the look (gradient fill or faint border) and whether the
                // click is accepted.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 20.dp)
                        .padding(horizontal = 30.dp)
                        .height(ItemHeight)
                        .then(
                            if (operationScreenModel.isButtonEnable) {
                                Modifier
                                    .background(
                                        brush = Brush.horizontalGradient(
                                            listOf(
                                                Color(0xFF575C9B),
                                                Color(0xFF3E3580)
                                            )
                                        ),
                                        shape = RoundedCornerShape(3.dp)
                                    )
                            } else {
                                Modifier
                                    .border(
                                        1.dp,
                                        Color(0x14000000)
                                    )
                            }
                        )
                        .clickable(
                            enabled = operationScreenModel.isButtonEnable,
                            onClick = {
                                onActionButtonClick(selectedIndex.value)
                            }
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // The text colour follows the same enabled flag: white on the gradient, faint
                    // grey on the bordered box.
                    Text(
                        text = operationScreenModel.buttonText,
                        color = if (operationScreenModel.isButtonEnable) {
                            Color.White
                        } else Color(0x33000000),
                        fontSize = 17.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                }
            }
        }
    }
}

/**
 * Draws one row, with the label and an optional badge on the left and the selection icon on the
 * right. The enabled flag only changes the unselected text colour here; whether the row reacts to
 * taps depends on the caller's modifier.
 */
@Composable
internal fun OptionItem(
    text: String,
    selected: Boolean,
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    recommended: Boolean = false
) {
    // Runs from 0 when unselected to 1 when selected and feeds both the font weight and the icon
    // scale, so a newly composed row that is already selected animates in.
    val alpha = remember { Animatable(0f) }

    // Selected text is black. Unselected text is grey, and disabled rows get a fainter grey (alpha
    // 0x33 instead of 0x4D).
    val textColor by animateColorAsState(
        if (selected) {
            Color.Black
        } else {
            if (enabled) Color(0x4D000000) else Color(0x33000000)
        }
    )
    LaunchedEffect(selected) {
        if (selected) {
            alpha.animateTo(
                targetValue = 1f,
                animationSpec = spring(stiffness = Spring.StiffnessLow)
            )
        } else {
            alpha.animateTo(
                targetValue = 0f,
                animationSpec = spring(stiffness = Spring.StiffnessLow)
            )
        }
    }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(ItemHeight)
            .padding(horizontal = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(
            modifier = Modifier
                .weight(1f)
                .wrapContentHeight(),
            verticalAlignment = Alignment.Top,
        ) {

            // weight with fill = false lets the label shrink and ellipsize on one line, so the
            // badge keeps its room. Font weight goes from 400 at alpha 0 to 700 at alpha 1; at 0.5
            // it is 550.
            Text(
                text = text,
                modifier = Modifier.weight(weight = 1f, fill = false),
                color = textColor,
                fontSize = 17.sp,
                fontWeight = FontWeight((400 + 300 * alpha.value).toInt()),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            if (recommended) {
                // The padding before background acts as outer spacing, and the padding after it is
                // the inner space around the text inside the green pill.
                Text(
                    text = stringResource(R.string.dialog_recommend_flag),
                    color = Color.White,
                    fontSize = 9.sp,
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(start = 6.dp, end = 8.dp)
                        .background(
                            color = Color(0xFF00B51B),
                            shape = RoundedCornerShape(50)
                        )
                        .padding(horizontal = 5.dp, vertical = 1.dp)
                )
            }
        }

        // The painter swaps at once on a selection change, while the scale animates; on deselect,
        // the unselected image shrinks to nothing along with alpha.
        Image(
            painter = if (selected) {
                painterResource(R.drawable.option_selected)
            } else {
                painterResource(R.drawable.option_unselected)
            },
            contentDescription = "select icon",
            modifier = Modifier
                .scale(alpha.value)
        )
    }
}

/**
 * Stacks one OptionItem per entry in data and overlays a translucent box that slides to the
 * selected row. A row tap calls onItemClick first and only then updates the local selection.
 */
@Composable
internal fun OptionListItem(
    data: List<OptionData>,
    selectedIndex: Int, // 当前选中的index
    recommendIndex: Int,
    onItemClick: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    // Local copy so the highlight moves on tap without waiting for the parent. It is seeded again
    // whenever selectedIndex changes.
    val selected = remember(selectedIndex) { mutableStateOf(selectedIndex) }
    val initialState = remember { mutableStateOf(true) } // 首次，用于禁用初次动画

    // Converted with the current density on each composition; for example, 44.dp at density 3 is
    // 132 px.
    val itemHeightPx = with(LocalDensity.current) { ItemHeight.toPx() }

    // 控制点击动画的值
    val animateOffsetY = remember { Animatable(0f) }


    // 动画效果
    LaunchedEffect(selected.value) {
        // The target is the row index times the row height, so row 2 with 132 px rows gives 264
        // px. This holds only because the rows are fixed-height with no spacing. The first run
        // snaps with zero duration, so the highlight starts on the initial row.
        animateOffsetY.animateTo(
            targetValue = selected.value * itemHeightPx,
            animationSpec = tween(
                durationMillis = if (initialState.value) 0 else 100,
                easing = EaseOut
            )
        )
        // Cleared after the first run, so later selections animate over 100 ms.
        initialState.value = false
    }

    // 绘制列表内容
    Box(
        modifier = modifier.padding(horizontal = 20.dp)
    ) {
        // 选项列表
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Rows are built in list order, so a row's index here matches the index used for the
            // highlight offset and passed to onItemClick.
            data.forEachIndexed { index, option ->
                val text = stringResource(option.textId)
                val isOptionSelected = selected.value == index
                val isRecommend = recommendIndex == index
                // Remembered per position in the loop, so it stays with a row only while the list
                // order and length stay the same.
                val interactionSource = remember { MutableInteractionSource() }
                // 显示选项内容
                OptionItem(
                    text = text,
                    selected = isOptionSelected,
                    modifier = Modifier
                        .background(Color.Transparent, ItemShape)
                        .clip(ItemShape)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = {
                                onItemClick(index)
                                selected.value = index
                            }
                        ),
                    enabled = option.isEnabled,
                    recommended = isRecommend
                )
            }
        }

        // 浮动层，用于显示选中位置的高亮效果
        Box(
            modifier = Modifier
                .offset { IntOffset(0, animateOffsetY.value.roundToInt()) }
                .fillMaxWidth()
                .height(ItemHeight)
                .background(Color(0x14000000), ItemShape),
        )
    }
}
