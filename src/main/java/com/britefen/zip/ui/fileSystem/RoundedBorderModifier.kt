/*
 * Builds the selection border modifier inside composition. An unselected item gets the empty
 * Modifier. A selected one reads the theme's primary color through LocalContext and converts fixed
 * dp sizes to pixels. It then caches a RoundedBorderDrawBehind keyed on those values and attaches
 * it with drawBehind. The outer and inner replaceable groups must each be closed in order, and the
 * trace start and end calls are paired under the same check.
 */
package com.britefen.zip.ui.fileSystem

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.core.content.res.ResourcesCompat

import com.britefen.zip.R

internal class RoundedBorderModifier(
    private val selected: Boolean,
) : (Modifier, Composer, Int) -> Modifier {
    @OptIn(InternalComposeApi::class)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        m: Modifier,
        composer: Composer,
        i: Int
    ): Modifier {
        composer.startReplaceableGroup(497326097)
        if (isTraceInProgress()) {
            traceEventStart(
                497326097,
                i,
                -1,
                "com.britefen.zip.ui.fileSystem.drawRoundedBorder.<anonymous> (FileSystemItemScreen.kt:513)"
            )
        }
        val modifier = if (!selected) {
            Modifier
        } else {
            val context = composer.consume(LocalContext)
            // The color is resolved against the context's theme, and the ARGB int it returns is
            // wrapped in a Compose Color.
            val borderColor = Color(
                ResourcesCompat.getColor(context.resources, R.color.md_theme_primary, context.theme)
            )
            val density = composer.consume(LocalDensity)
            val cornerRadiusPx = with(density) { 3.dp.toPx() }
            val borderWidthPx = composer.consume(LocalDensity).run { 1.dp.toPx() }
            // Sets a 3dp corner radius, a 1dp border and a 5dp horizontal inset. At density 2.0
            // these become 6px, 2px and 10px.
            val horizontalInsetPx = with(composer.consume(LocalDensity)) { 5.dp.toPx() }

            // remember(keys) { ... } written against the composer directly
            composer.startReplaceableGroup(-568225417)
            // The border color is one of the keys, so a change in the resolved theme color
            // rebuilds the cached drawer.
            val keys = arrayOf<Any?>(
                horizontalInsetPx,
                borderWidthPx,
                cornerRadiusPx,
                borderColor
            )
            var invalid = false
            // The non-short-circuit `or` makes changed run for every key on every composition,
            // which the composer needs so that its stored keys stay in step.
            for (key in keys) {
                invalid = invalid or composer.changed(key)
            }
            var drawBehindModifier = composer.rememberedValue()
            // A drawer is rebuilt when any key has changed or nothing has been stored yet;
            // otherwise the same instance is reused across recompositions.
            if (invalid || drawBehindModifier === Composer.Empty) {
                drawBehindModifier = RoundedBorderDrawBehind(
                    borderColor,
                    horizontalInsetPx,
                    borderWidthPx,
                    cornerRadiusPx
                )
                composer.updateRememberedValue(drawBehindModifier)
            }
            composer.endReplaceableGroup()

            // The cast holds because RoundedBorderDrawBehind is a function from DrawScope to Unit,
            // which is the same runtime type as a DrawScope receiver lambda.
            m.drawBehind(drawBehindModifier as DrawScope.() -> Unit)
        }

        if (isTraceInProgress()) {
            traceEventEnd()
        }
        // Closes the outer group opened at the start of the method, on both the selected and
        // unselected paths.
        composer.endReplaceableGroup()
        return modifier
    }
}
