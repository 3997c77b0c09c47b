/*
 * Row-slot label that shows the localized cancel string in deep blue at 17sp.
 */
package com.britefen.zip.ui.main

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.britefen.zip.R
import app.theme.ThemeColors

/** 取消按钮 */
internal object DialogScreenLambda4 : @Composable() ((RowScope) -> Unit) {

	@Composable
	override fun invoke(rowScope: RowScope) {
		// This matches DialogScreenLambda8 and DialogScreenLambda11 exactly, so a style change
		// made here does not reach them.
		Text(text = stringResource(id = R.string.cancel), color = ThemeColors.deepBlue, fontSize = 17.sp)
	}
}
