/*
 * Row-slot button label that shows the localized delete string in warning red at 17sp.
 */
package com.britefen.zip.ui.main

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.britefen.zip.R
import app.theme.ThemeColors

/** 删除按钮 */
internal object DialogScreenLambda10 : @Composable() ((RowScope) -> Unit) {

	@Composable
	override fun invoke(rowScope: RowScope) {
		// The warning-red color sets this label apart from the deep-blue cancel, close and open
		// labels in the other files.
		Text(text = stringResource(id = R.string.delete), color = ThemeColors.warningRed, fontSize = 17.sp)
	}
}
