/*
 * Row-slot label that shows the localized cancel string in deep blue at 17sp, with no bold weight.
 */
package com.britefen.zip.ui.main

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.britefen.zip.R
import app.theme.ThemeColors

internal object DialogScreenLambda11 : @Composable() ((RowScope) -> Unit) {
	@Composable
	override fun invoke(rowScope: RowScope) {
		// Text, color and size are the same as in DialogScreenLambda4 and DialogScreenLambda8, so
		// editing this copy leaves those two unchanged.
		Text(text = stringResource(id = R.string.cancel), color = ThemeColors.deepBlue, fontSize = 17.sp)
	}
}
