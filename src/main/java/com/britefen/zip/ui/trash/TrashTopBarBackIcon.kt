/*
 * A top-bar icon that shows one of two select-all drawables, depending on allSelected, tinted with
 * the theme's onBackground color.
 */
package com.britefen.zip.ui.trash

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

class TrashTopBarBackIcon(private val allSelected: Boolean) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Icon(
            painter = painterResource(
                id = if (allSelected) {
                    R.drawable.ic_topbar_select_all_no
                } else {
                    R.drawable.ic_topbar_select_all
                }
            ),
            contentDescription = "back icon",
            tint = MaterialTheme.colors.onBackground
        )
    }
}
