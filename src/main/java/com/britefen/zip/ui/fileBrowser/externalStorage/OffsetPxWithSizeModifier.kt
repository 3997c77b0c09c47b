/*
 * Layout modifier that shifts its content by an offset computed from the content's own measured
 * size. Constraints pass through unchanged, the child's size becomes the reported size, and the
 * offset only moves the child during placement.
 */
package com.britefen.zip.ui.fileBrowser.externalStorage

import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.InspectorValueInfo
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

class OffsetPxWithSizeModifier(
    val offset: Density.(Int, Int) -> IntOffset,
    inspectorInfo: Function1<InspectorInfo, Unit>
) : InspectorValueInfo(inspectorInfo), LayoutModifier {
    val rtlAware = true
    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult {
        val placeable = measurable.measure(constraints)
        return layout(
            placeable.width,
            placeable.height,
        ) {
            // The offset is computed from the measured size of the content.
            val offsetValue = offset(this@measure, placeable.width, placeable.height)
            if (rtlAware) {
                // placeRelative mirrors the x offset when the layout direction is right-to-left.
                placeable.placeRelative(offsetValue.x, offsetValue.y)
            } else {
                placeable.place(offsetValue.x, offsetValue.y)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        val otherModifier = other as? OffsetPxWithSizeModifier ?: return false

        // Lambdas compare by identity, so a newly created lambda gives an unequal modifier even
        // when it computes the same offsets.
        return offset == otherModifier.offset && rtlAware == otherModifier.rtlAware
    }

    override fun hashCode(): Int {
        var result = offset.hashCode()
        result = 31 * result + rtlAware.hashCode()
        return result
    }

    override fun toString(): String {
        return "OffsetPxModifier(offset=$offset, rtlAware=$rtlAware)"
    }
}
