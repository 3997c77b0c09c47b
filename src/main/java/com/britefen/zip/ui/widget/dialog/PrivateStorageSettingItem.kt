/*
 * Compose pieces for private-storage bottom sheets. A shared container fills the width with a
 * top-rounded background, lays a circular close icon at the top-end, and places the caller's
 * content in the same Box. The feature-tips item builds a fixed three-point styled text once and
 * hands it, with the confirm callback, to its content composable. The setting item wraps the
 * switch, path and copy content in a pale yellow container. Each callback and state value is
 * passed through unchanged, so the caller owns isChecked and the path.
 */
package com.britefen.zip.ui.widget.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ThemeColors
import app.theme.ThemeShapes

/**
 * In a Box later children draw on top, so content is drawn over the close icon where they overlap;
 * content should leave room at the top-end for the 30-dp icon and its 10-dp padding.
 */
@Composable
/**
 * 容器含关闭按钮
 */
fun BottomSheetContainerWithClose(
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
    containerColor: Color = ThemeColors.whiteColor,
    content: @Composable BoxScope.() -> Unit,
) {
    // fillMaxWidth and the background are chained after the caller's modifier, so caller padding
    // or size applies outside them.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = containerColor,
                shape = ThemeShapes.topRoundedShape,
            ),
        contentAlignment = Alignment.TopEnd
    ) {
        // Clipping before clickable keeps the press indication inside the circle; 50 percent
        // corners on a 30-dp square make a circle.
        Image(
            contentDescription = "close icon",
            painter = painterResource(id = com.britefen.zip.R.drawable.close_icon),
            modifier = Modifier
                .padding(top = 10.dp, end = 10.dp)
                .size(30.dp)
                .clip(RoundedCornerShape(percent = 50))
                .clickable(onClick = { onCloseClick() })
        )
        // Runs in BoxScope, so content can use align to move off the default TopEnd alignment.
        content()
    }
}

/**
 * 私有文件存储功能指引
 */
@Composable
fun PrivateStorageFeatureTipsItem(
    onConfirmClick: () -> Unit,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Remembered with no keys, since the text never changes and need not be rebuilt on
    // recomposition.
    val features = remember {
        buildAnnotatedString {
            // Point 1, the "2、" prefix and point 3 share one normal, translucent black style; only
            // the body of point 2 gets the green, medium-weight style so it stands out.
            withStyle(
                style = SpanStyle(
                    color = Color(0xB3000000),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                )
            ) {
                append("1、新版本支持两种存储方式，对外公开存储或私有存储。")
                // Two newlines end points 1 and 2 to leave a blank line between points; point 3
                // ends without them.
                append("\n")
                append("\n")
            }
            withStyle(
                style = SpanStyle(
                    color = Color(0xB3000000),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                )
            ) {
                append("2、")
            }
            withStyle(
                style = SpanStyle(
                    color = Color(0xFF1EAB4F),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                )
            ) {
                append("目前您在本APP内创建的所有文件，都存储在私有空间，外部不可读取本APP内私有空间的文件，这样可以使得文件内容更加私密安全。")
                append("\n")
                append("\n")
            }
            withStyle(
                style = SpanStyle(
                    color = Color(0xB3000000),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                )
            ) {
                append("3、当然，您可以在设置页面，通过“私有文件管理”功能切换为公开存储，这样，您就可以使用其他应用在外部访问本APP内存储的文件内容了。")
            }
        }
    }

    BottomSheetContainerWithClose(
        onCloseClick = onCloseClick,
        modifier = modifier,
    ) {
        // The lambda returns the same remembered AnnotatedString on every call.
        PrivateStorageFeatureTipsContent(
            features = { features },
            onConfirmClick = onConfirmClick,
        )
    }
}

/**
 * 私有存储设置项，含开关、存储路径与复制操作
 */
@Composable
fun PrivateStorageSettingItem(
    isChecked: Boolean,
    onSwitchChanged: (Boolean) -> Unit,
    storagePath: String,
    onCopyClick: () -> Unit,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // paleYellow replaces the container's default white background.
    BottomSheetContainerWithClose(
        modifier = modifier,
        onCloseClick = onCloseClick,
        containerColor = ThemeColors.paleYellow,
    ) {
        PrivateStorageSettingItemContent(
            storagePath = storagePath,
            isChecked = isChecked,
            onSwitchChanged = onSwitchChanged,
            onCopyClick = onCopyClick,
        )
    }
}
