/*
 * Row-slot label that shows the localized open string in deep blue at 17sp.
 */
package com.britefen.zip.ui.main

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.britefen.zip.R
import app.theme.ThemeColors

/** 打开按钮 */
internal object DialogScreenLambda7 : @Composable() ((RowScope) -> Unit) {

	@Composable
	override fun invoke(rowScope: RowScope) {
		// Only the string resource differs from the close and cancel labels. The color, size and
		// lack of bold weight are the same.
		Text(text = stringResource(id = R.string.open), color = ThemeColors.deepBlue, fontSize = 17.sp)
	}
}
