/*
 * A top-bar title in semi-bold blue 17sp text whose wording depends on allSelected. It is defined
 * as a RowScope extension, so it can only be invoked inside a Row.
 */
package com.britefen.zip.ui.trash

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

class TrashTopBarTitleText(private val allSelected: Boolean) :
    @Composable RowScope.() -> Unit {
    @Composable
    override fun RowScope.invoke() {
        // The true case reads its string from the com.britefen.zip.ui.common R class and the false
        // case from this package's R, so the two strings come from different resource sets.
        val stringId = if (allSelected) {
            com.britefen.zip.ui.common.R.string.action_unselect_all
        } else {
            R.string.recycle_bin
        }
        Text(
            text = stringResource(id = stringId),
            color = Color(0xFF0099F8),
            fontSize = 17.sp,
            fontWeight = FontWeight.SemiBold
        )
    }
}
