/*
 * Stateless Compose bodies for the private storage dialogs. All values arrive as parameters and
 * all taps leave through callbacks, so the caller owns the checked state and the path.
 */
package com.britefen.zip.ui.widget.dialog

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ThemeColors
import com.britefen.zip.R

/**
 * Body of the private storage feature tips: the numbered points, then a confirm button.
 */
@Composable
fun PrivateStorageFeatureTipsContent(
    features: () -> AnnotatedString,
    onConfirmClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The lambda is invoked during composition, so the text is rebuilt whenever this body
        // recomposes.
        Text(text = features())
        // Padding placed before clickable is a 20dp gap outside the tap area, while padding after
        // it enlarges the tap target. The tappable box is therefore the label plus 24dp on each
        // side and 10dp top and bottom.
        Text(
            text = stringResource(R.string.ok),
            modifier = Modifier
                .padding(top = 20.dp)
                .clickable { onConfirmClick() }
                .padding(horizontal = 24.dp, vertical = 10.dp),
            color = Color(0xFF1EAB4F),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        )
    }
}

/**
 * Body of the private storage setting: the switch, then the storage path with its copy action.
 */
@Composable
fun PrivateStorageSettingItemContent(
    storagePath: String,
    isChecked: Boolean,
    onSwitchChanged: (Boolean) -> Unit,
    onCopyClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 24.dp)
    ) {
        // The weighted title takes the free width and pushes the switch to the end.
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = "私有文件管理",
                modifier = Modifier.weight(1f),
                color = ThemeColors.deepBlue,
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold
            )
            // A controlled switch: it shows isChecked and only reports taps, so it flips only when
            // the caller passes a new value.
            Switch(checked = isChecked, onCheckedChange = onSwitchChanged)
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The path caption animates when the path changes.
            AnimatedContent(targetState = storagePath, modifier = Modifier.weight(1f)) {
                // Each path state, together with the animation scope, is rendered by
                // PrivateStorageSettingItemLambda1.lambda1.
                PrivateStorageSettingItemLambda1.lambda1(this, it)
            }
            // Here clickable comes before padding, so the 12dp start and 4dp top padding are part
            // of the tap area.
            Text(
                text = stringResource(R.string.copy),
                modifier = Modifier
                    .clickable { onCopyClick() }
                    .padding(start = 12.dp, top = 4.dp),
                color = Color(0xFF1EAB4F),
                fontSize = 14.sp
            )
        }
    }
}
