/*
 * Inspector callback for the pixel-offset layout modifier: it names the modifier "offset" and
 * records the offset lambda as its property.
 */
package com.britefen.zip.ui.fileBrowser.externalStorage

import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.jvm.internal.Lambda

class OffsetPxInspectorInfo(
    val block: Density.(Int, Int) -> IntOffset
) : Lambda<Unit>(1), Function1<InspectorInfo, Unit> {
    override fun invoke(o: InspectorInfo) {
        o.name = "offset"
        o.properties["offset"] = block
    }
}
