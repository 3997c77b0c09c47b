/*
 * Draws a sticky section header from a TitledSection and shows its header title. A divider follows
 * only when the divider flag is on and the selected key equals this section's key.
 */
package com.britefen.zip.ui.fileSystem

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import model.Section
import model.TitledSection

private class StickyHeaderContent(
    val itemState: Section,
    val showDivider: State<Boolean>,
    val selectedKey: State<Any?>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Any Section that is not a TitledSection throws ClassCastException here.
        val headerState = itemState as TitledSection
        simpleTitleHeader(headerState.header.title)

        // Divider under the header of the currently selected section
        if (showDivider.value && selectedKey.value == itemState.sectionKey()) {
            Divider(
                color = Color(0xFFEEEEEE),
            )
        }
    }
}
