/*
 * Row-slot label that shows the localized close string in deep blue at 17sp.
 */
package com.britefen.zip.ui.main

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.britefen.zip.R
import app.theme.ThemeColors

/** 关闭按钮 */
internal object DialogScreenLambda6 : @Composable() ((RowScope) -> Unit) {

	@Composable
	override fun invoke(rowScope: RowScope) {
		// Only the string resource differs from the open and cancel labels. The color, size and
		// lack of bold weight are the same.
		Text(text = stringResource(id = R.string.close), color = ThemeColors.deepBlue, fontSize = 17.sp)
	}
}
