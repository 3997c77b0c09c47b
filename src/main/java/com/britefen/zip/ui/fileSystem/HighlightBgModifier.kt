/*
 * Builds the highlight background modifier inside composition. If there is no highlight it returns
 * the empty Modifier. Otherwise it converts fixed dp sizes to pixels through LocalDensity and
 * caches a HighlightBgDrawBehind keyed on those sizes and the highlight. The result is attached
 * with drawBehind. Every startReplaceableGroup has a matching endReplaceableGroup, and the trace
 * start and end calls are paired under the same check.
 */
package com.britefen.zip.ui.fileSystem

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

import app.model.HighlightBg

internal class HighlightBgModifier(
    private val highlightInfo: HighlightBg?,
) : (Modifier, Composer, Int) -> Modifier {
    @OptIn(InternalComposeApi::class)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        m: Modifier,
        composer: Composer,
        i: Int
    ): Modifier {
        composer.startReplaceableGroup(-623190240)
        if (isTraceInProgress()) {
            traceEventStart(
                -623190240,
                i,
                -1,
                "com.britefen.zip.ui.fileSystem.drawHighlightBg.<anonymous> (FileSystemItemScreen.kt:456)"
            )
        }
        val modifier = if (highlightInfo == null) {
            Modifier
        } else {
            val density = composer.consume(LocalDensity)
            // Sets a 3dp inset, a 1dp border and a 3dp corner radius. At density 2.0 these become
            // 6px, 2px and 6px.
            val horizontalInsetPx = with(density) { 3.dp.toPx() }
            val borderWidthPx = composer.consume(LocalDensity).run { 1.dp.toPx() }
            val cornerRadiusPx = with(composer.consume(LocalDensity)) { 3.dp.toPx() }

            // remember(keys) { ... } written against the composer directly
            composer.startReplaceableGroup(-568225417)
            val keys = arrayOf<Any?>(
                horizontalInsetPx,
                highlightInfo,
                cornerRadiusPx,
                borderWidthPx
            )
            // The non-short-circuit `or` makes changed run for every key on every composition,
            // which the composer needs so that its stored keys stay in step.
            var invalid = false
            for (key in keys) {
                invalid = invalid or composer.changed(key)
            }
            var drawBehindModifier = composer.rememberedValue()
            // Composer.Empty means nothing has been stored yet, as on the first composition, so a
            // drawer is always created then.
            if (invalid || drawBehindModifier === Composer.Empty) {
                drawBehindModifier = HighlightBgDrawBehind(
                    horizontalInsetPx,
                    highlightInfo,
                    cornerRadiusPx,
                    borderWidthPx
                )
                composer.updateRememberedValue(drawBehindModifier)
            }
            composer.endReplaceableGroup()

            // The cast holds because HighlightBgDrawBehind is a function from DrawScope to Unit,
            // which is the same runtime type as a DrawScope receiver lambda.
            m.drawBehind(drawBehindModifier as DrawScope.() -> Unit)
        }

        if (isTraceInProgress()) {
            traceEventEnd()
        }
        composer.endReplaceableGroup()
        return modifier
    }
}
