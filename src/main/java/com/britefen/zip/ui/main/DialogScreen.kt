/*
 * Builds the confirmation and choice panels shown in bottom sheets and dialogs; each composable
 * only lays out text and buttons and passes every tap to the caller's lambdas, so closing the
 * sheet and doing the actual work happen elsewhere. Most sheet items share one vertical stack: a
 * centred caption block, a 1dp paleBlue divider, a 56dp action button, a 6dp mistBlue divider and
 * a 56dp cancel button. BottomSheetSimpleItem is the shared form of that stack, and the trash and
 * recycle-bin items only feed it string resources and, in one case, a different confirm style. The
 * restore, contact and delete-file items write a similar stack out by hand. ConfirmDialogScreen is
 * a fixed-size card with side-by-side buttons.
 */
package com.britefen.zip.ui.main

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.britefen.zip.R
import app.theme.ThemeColors

/**
 * Bottom padding below the last button for BottomSheetSimpleItem, RestoreFileConfirmDialog and
 * ContactDialogItem, so changing it shifts all three at once; DeleteFileBottomSheetItem and
 * ConfirmDialogScreen do not use it.
 */
val itemPadding = 10.dp

/**
 * 简单操作确认项（带标题和说明文本）
 */
@Composable
fun BottomSheetSimpleItem(
    title: String,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    confirmText: String = stringResource(R.string.Delete),
    confirmStyle: TextStyle = TextStyle(
        color = ThemeColors.warningRed,
        fontSize = 17.sp
    ),
    cancelStyle: TextStyle = TextStyle(
        color = ThemeColors.deepBlue,
        fontSize = 17.sp
    ),
    cancelText: String = stringResource(R.string.Cancel)
) {
    // The default arguments call stringResource, which is allowed because the function itself is
    // composable; by default the confirm is the red Delete label and the cancel is the deepBlue
    // Cancel label. The outer column wraps its height, so the sheet is as tall as the caption text
    // plus two 56dp buttons, the 1dp and 6dp dividers and itemPadding.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(bottom = itemPadding),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // 标题和说明
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Title and subtitle share one lightBlue 14sp centred style, and long text wraps
            // inside the 16dp horizontal padding.
            Text(
                text = title,
                color = ThemeColors.lightBlue,
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
            // The spacer sits outside the subtitle check, so the 6dp gap below the title stays
            // even when subtitle is null.
            Spacer(modifier = Modifier.height(6.dp))
            // Only a non-null subtitle adds the second line of caption text.
            subtitle?.let {
                Text(
                    text = it,
                    color = ThemeColors.lightBlue,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center
                )
            }
        }

        // 分隔线
        Divider(
            color = ThemeColors.paleBlue,
            thickness = 1.dp
        )

        // 确认按钮
        TextButton(
            onClick = onConfirm,
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
        ) {
            // confirmStyle replaces the whole style, so a caller passing its own TextStyle must
            // set colour and size itself, as EnableRecycleBinItem does.
            Text(
                text = confirmText,
                style = confirmStyle
            )
        }

        // 粗分隔线
        Divider(
            color = ThemeColors.mistBlue,
            thickness = 6.dp
        )

        // 取消按钮
        TextButton(
            onClick = onCancel,
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
        ) {
            // cancelText and cancelStyle are separate from the confirm pair, so a caller can
            // restyle one button without touching the other.
            Text(
                text = cancelText,
                style = cancelStyle
            )
        }
    }
}

/**
 * 将文件移动到回收站底部弹出项
 */
@Composable
fun MoveFileToTrashItem(
    recycleBinEnabled: Boolean,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The one flag selects all three strings together: true gives the move-to-trash title,
    // description and button label, false gives the delete ones. The confirm keeps the default red
    // style in both cases, and onConfirm is passed through unchanged, so the caller decides what
    // confirming means in each mode.
    BottomSheetSimpleItem(
        title = stringResource(
            if (recycleBinEnabled) R.string.MoveFileToTrash
            else R.string.DeleteFile
        ),
        subtitle = stringResource(
            if (recycleBinEnabled) R.string.RecycleBinEnableDescription
            else R.string.DeleteDescription
        ),
        confirmText = stringResource(
            if (recycleBinEnabled) R.string.MoveToTrash
            else R.string.DoDelete
        ),
        onConfirm = onConfirm,
        onCancel = onCancel,
        modifier = modifier
    )
}

/**
 * 删除文件确认对话框
 */
@Composable
fun ConfirmDialogScreen(
    title: String,
    onCancel: () -> Unit,
    onConfirm: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Fixed 320 by 175dp card. The white rounded background is drawn, but the column itself is not
    // clipped, which is why each button below clips its own bottom corner.
    Column(
        modifier = modifier
            .size(width = 320.dp, height = 175.dp)
            .background(
                color = Color.White,
                shape = RoundedCornerShape(14.dp)
            ),
        verticalArrangement = Arrangement.Top
    ) {
        // 标题区域
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            contentAlignment = Alignment.Center
        ) {
            // The title box above has weight 1f, so it takes the height left after the 1dp divider
            // and the 60dp button row, 175 − 1 − 60 = 114dp, and the title is centred inside it.
            Text(
                text = title,
                color = ThemeColors.primaryBlue,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        }
        // fillMaxWidth followed by 28dp horizontal padding makes the line stop 28dp short of each
        // card edge; its colour is a fixed ARGB literal rather than a ThemeColors value.
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .padding(horizontal = 28.dp),
            color = Color(0xffebebeb),
        )
        // 按钮区域
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(60.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 取消按钮
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .clip(RoundedCornerShape(bottomStart = 14.dp))
                    .clickable(onClick = onCancel),
                contentAlignment = Alignment.Center
            ) {
                // The cancel box and the confirm box both have weight 1f, so with the 1dp vertical
                // divider between them each gets (320 − 1) / 2 = 159.5dp. The clip rounds only the
                // bottom-start corner to the card's 14dp radius, so the press ripple follows the
                // card's shape.
                Text(
                    text = stringResource(R.string.Cancel),
                    color = Color(0xff9c9c9c),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            }

            // 竖分割线
            Divider(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(1.dp)
                    .padding(vertical = 15.dp),
                color = Color(0xffebebeb),
            )

            // 确认按钮
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .clip(RoundedCornerShape(bottomEnd = 14.dp))
                    .clickable(onClick = onConfirm),
                contentAlignment = Alignment.Center
            ) {
                // The confirm label is always the Delete string. The title is the only text a
                // caller can change, and onConfirm receives the tap.
                Text(
                    text = stringResource(R.string.Delete),
                    color = ThemeColors.primaryBlue,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}


/**
 * 关闭回收站确认弹窗
 */
@Composable
fun DisableRecycleBinItem(
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Reuses the shared sheet with its default red confirm style and default cancel; only the
    // three strings are specific to this item.
    BottomSheetSimpleItem(
        title = stringResource(R.string.DisableRecycleBin),
        subtitle = stringResource(R.string.DisableRecycleBinDescription),
        confirmText = stringResource(R.string.DisableAndMoveToTrash),
        onConfirm = onConfirm,
        onCancel = onCancel,
        modifier = modifier
    )
}

/**
 * 开启回收站确认弹窗
 */
@Composable
fun EnableRecycleBinItem(
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Overrides confirmStyle with deepBlue bold, so this confirm is not shown in warning red.
    // Cancel keeps the default deepBlue style, so the two buttons differ only in font weight.
    BottomSheetSimpleItem(
        title = stringResource(R.string.TurnOnRecycleBin),
        subtitle = stringResource(R.string.RecycleBinDescription),
        confirmText = stringResource(R.string.EnableRecycleBinConfirm),
        confirmStyle = TextStyle(
        color = ThemeColors.deepBlue,
        fontSize = 17.sp,
        fontWeight = FontWeight.Bold
        ),
        onConfirm = onConfirm,
        onCancel = onCancel,
        modifier = modifier
    )
}

/**
 * 恢复文件确认弹窗
 */
@Composable
fun RestoreFileConfirmDialog(
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Same layout as BottomSheetSimpleItem, but written inline with fixed strings, no subtitle and
    // no spacer, so layout changes to the shared item do not reach this one.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(bottom = itemPadding),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // 标题
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.RestoreFileConfirm),
                color = ThemeColors.lightBlue,
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
        }

        // 分隔线
        Divider(
            color = ThemeColors.paleBlue,
            thickness = 1.dp
        )

        // 确认按钮
        TextButton(
            onClick = onConfirm,
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
        ) {
            // Both buttons here use primaryBlue 17sp, unlike the shared item's red confirm and
            // deepBlue cancel.
            Text(
                text = stringResource(R.string.Restore),
                style = TextStyle(
                    color = ThemeColors.primaryBlue,
                    fontSize = 17.sp
                )
            )
        }

        // 粗分隔线
        Divider(
            color = ThemeColors.mistBlue,
            thickness = 6.dp
        )

        // 取消按钮
        TextButton(
            onClick = onCancel,
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
        ) {
            Text(
                text = stringResource(R.string.Cancel),
                style = TextStyle(
                    color = ThemeColors.primaryBlue,
                    fontSize = 17.sp
                )
            )
        }
    }
}

/**
 * 联系方式弹窗项（邮件、QQ群）
 */
@Composable
fun ContactDialogItem(
    sendEmail: () -> Unit,
    addQQGroup: () -> Unit,
    onCancel: () -> Unit,
    modifier: Modifier = Modifier
) {
    // There is no caption block, so the sheet starts directly with the first action button.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(bottom = itemPadding),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The Text fills the button width with TextAlign.Start, which puts the label at the left
        // edge instead of centring it the way TextButton places its content by default.
        TextButton(
            onClick = sendEmail,
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp),
            content = {
                Text(
                    text = stringResource(R.string.Email),
                    fontSize = 17.sp,
                    color = ThemeColors.primaryBlue,
                    textAlign = TextAlign.Start,
                    modifier = Modifier.fillMaxWidth()
                )
            }
        )
        // The thin divider separates the two contact options, and the thick one below separates
        // them from cancel.
        Divider(
            color = ThemeColors.paleBlue,
            thickness = 1.dp
        )
        // The label is a string literal rather than a resource, so it does not change with the
        // app's language.
        TextButton(
            onClick = addQQGroup,
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp),
            content = {
                Text(
                    text = "QQ群",
                    fontSize = 17.sp,
                    color = ThemeColors.primaryBlue,
                    textAlign = TextAlign.Start,
                    modifier = Modifier.fillMaxWidth()
                )
            }
        )
        Divider(
            color = ThemeColors.mistBlue,
            thickness = 6.dp
        )
        // Cancel is shown in warningRed here, the reverse of the shared item, where the confirm
        // button is red.
        TextButton(
            onClick = onCancel,
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp),
            content = {
                Text(
                    text = stringResource(R.string.Cancel),
                    fontSize = 17.sp,
                    color = ThemeColors.warningRed,
                    textAlign = TextAlign.Start,
                    modifier = Modifier.fillMaxWidth()
                )
            }
        )
    }
}


/**
 * Delete-file sheet with fixed strings and left-aligned button labels. Unlike
 * BottomSheetSimpleItem, it adds no itemPadding at the bottom. The confirm tap goes to
 * onDeleteConfirm.
 */
@Composable
fun DeleteFileBottomSheetItem(
    onDeleteConfirm: () -> Unit,
    onCancel: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Without bottom padding, the cancel button ends at the column's bottom edge, so any gap below
    // it must come from the caller's modifier.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // 标题
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.DeleteFile),
                color = ThemeColors.lightBlue,
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
            // Both caption Texts always render, so this 6dp spacer always sits between them.
            Spacer(modifier = Modifier.height(6.dp))
            Text(
                text = stringResource(R.string.DeleteFileDescription),
                color = ThemeColors.lightBlue,
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
        }

        // 分隔线
        Divider(
            color = ThemeColors.paleBlue,
            thickness = 1.dp
        )

        // 确认按钮
        TextButton(
            onClick = onDeleteConfirm,
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp),
            content = {
                Text(
                    "确认删除",
                    fontSize = 17.sp,
                    color = ThemeColors.warningRed,
                    textAlign = TextAlign.Start,
                    modifier = Modifier.fillMaxWidth()
                )
            }
        )

        // 粗分隔线
        Divider(
            color = ThemeColors.mistBlue,
            thickness = 6.dp
        )

        // 取消按钮
        TextButton(
            onClick = onCancel,
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp),
            content = {
                Text(
                    text = stringResource(R.string.Cancel),
                    fontSize = 17.sp,
                    color = ThemeColors.primaryBlue,
                    textAlign = TextAlign.Start,
                    modifier = Modifier.fillMaxWidth()
                )
            }
        )
    }
}
