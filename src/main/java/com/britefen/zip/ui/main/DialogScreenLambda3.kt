/*
 * Row-slot label for the confirm action, showing the localized confirm string in deep blue at
 * 17sp.
 */
package com.britefen.zip.ui.main

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.britefen.zip.R
import app.theme.ThemeColors

/** 确认按钮 */
internal object DialogScreenLambda3 : @Composable() ((RowScope) -> Unit) {

	@Composable
	override fun invoke(rowScope: RowScope) {
		// Unlike the cancel, close and open labels, this one sets FontWeight.Bold. Its color and
		// size match theirs, so the confirm button stands out by weight alone.
		Text(text = stringResource(id = R.string.confirm), color = ThemeColors.deepBlue, fontSize = 17.sp, fontWeight = FontWeight.Bold)
	}
}
