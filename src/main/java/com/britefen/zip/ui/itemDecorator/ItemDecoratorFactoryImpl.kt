/*
 * Builds RecyclerView item decorations for a given position range from app color and dimension
 * resources. Each decoration gets one fixed color, a shader factory and three dimensions. Both
 * methods read the same dimensions on each call and differ only in their colors and gradient
 * direction: one runs top to bottom, the other left to right. The application context and
 * singleton scope let one instance serve every caller.
 */
package com.britefen.zip.ui.itemDecorator

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.britefen.zip.R
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ItemDecoratorFactoryImpl @Inject constructor(
    @ApplicationContext private val context: Context
) : ItemDecoratorFactory {

    /**
     * Each call builds a new decoration and passes the range through unchanged, so the caller
     * decides which positions are decorated.
     */
    override fun createZipDecoration(range: IntRange): RecyclerView.ItemDecoration {
        val transparentColor = ContextCompat.getColor(context, R.color.transparent_color)
        val decorationColor = ContextCompat.getColor(context, R.color.gradient_color)
        // getDimension returns density-scaled pixels as a Float; the three values go to the
        // decorator in the order divider, stroke, corner radius.
        val dividerWidth = context.resources.getDimension(R.dimen.divider_width)
        val strokeWidth = context.resources.getDimension(R.dimen.gradient_width)
        val cornerRadius = context.resources.getDimension(R.dimen.coner_radius)

        // Vertical gradient spanning the decorated area
        return GradientItemDecorator(range, decorationColor, {
            // The decorator calls this lambda with its bounds, so the gradient colors are read
            // then, not here; x stays 0 and y runs from top to bottom, null positions space the
            // two colors evenly, and CLAMP repeats the end colors outside the bounds.
            LinearGradient(
                0f,
                it.top,
                0f,
                it.bottom,
                intArrayOf(
                    ContextCompat.getColor(context, R.color.gradient_start_color),
                    ContextCompat.getColor(context, R.color.purple_500)
                ),
                null,
                Shader.TileMode.CLAMP
            )
        }, dividerWidth, strokeWidth, cornerRadius)
    }

    override fun createImportDecoration(range: IntRange): RecyclerView.ItemDecoration {
        val transparentColor = ContextCompat.getColor(context, R.color.transparent_color)
        val decorationColor = ContextCompat.getColor(context, R.color.green_color)
        val dividerWidth = context.resources.getDimension(R.dimen.divider_width)
        val strokeWidth = context.resources.getDimension(R.dimen.gradient_width)
        val cornerRadius = context.resources.getDimension(R.dimen.coner_radius)

        // Horizontal gradient spanning the decorated area
        return GradientItemDecorator(range, decorationColor, {
            // Same construction turned sideways: y stays 0 and x runs from left to right, blending
            // green into the lighter green.
            LinearGradient(
                it.left,
                0f,
                it.right,
                0f,
                intArrayOf(
                    ContextCompat.getColor(context, R.color.green_color),
                    ContextCompat.getColor(context, R.color.green_light_color)
                ),
                null,
                Shader.TileMode.CLAMP
            )
        }, dividerWidth, strokeWidth, cornerRadius)
    }
}
