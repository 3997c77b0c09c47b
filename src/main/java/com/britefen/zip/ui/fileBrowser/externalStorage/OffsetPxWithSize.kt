package com.britefen.zip.ui.fileBrowser.externalStorage

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

/**
 * Offsets the content by a pixel amount computed from its own measured size, e.g. its height to
 * push it fully below its slot.
 */
internal fun Modifier.offsetPxWithSize(offset: (IntSize) -> IntOffset): Modifier =
    layout { measurable, constraints ->
        val placeable = measurable.measure(constraints)
        layout(placeable.width, placeable.height) {
            placeable.placeRelative(offset(IntSize(placeable.width, placeable.height)))
        }
    }
