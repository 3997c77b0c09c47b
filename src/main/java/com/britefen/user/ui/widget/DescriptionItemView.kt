/*
 * Shows one description entry as a title and an image whose on-screen box keeps the proportions of
 * the source drawable. setupData first reads only the drawable's pixel size, turns it into a
 * ConstraintLayout dimension ratio on the image view, and then hands the actual loading to Glide,
 * so the view's shape is fixed before the image arrives.
 */
package com.britefen.user.ui.widget

import android.content.Context
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.solveno.common.exts.stringOf
import com.britefen.user.data.model.DescriptionItem
import com.britefen.user.databinding.WidgetDescriptionItemLayoutBinding
import kotlin.jvm.JvmOverloads

class DescriptionItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = defaultValue
) : ConstraintLayout(context, attrs, defStyleAttr) {
    companion object {
        private const val defaultValue = 0
    }

    private val binding =
        WidgetDescriptionItemLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    fun setupData(descriptionItem: DescriptionItem) {
        binding.descriptionTitle.text = stringOf(descriptionItem.title)

        // With inJustDecodeBounds set, decodeResource allocates no pixels and only fills outWidth
        // and outHeight in these options.
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        BitmapFactory.decodeResource(context.resources, descriptionItem.imageRes, options)

        binding.descriptionImage.apply {
            // The ratio applies only when the image view sits in a ConstraintLayout; otherwise the
            // cast yields null and the view keeps its own size rules.
            val params = layoutParams as? ConstraintLayout.LayoutParams
            // A 600 by 300 drawable gives "600: 300", which ConstraintLayout reads as width to
            // height.
            val ratio = "${options.outWidth}: ${options.outHeight}"
            if (params != null) {
                params.dimensionRatio = ratio
                // Assigning layoutParams back makes the view request a new layout so the changed
                // ratio takes effect.
                layoutParams = params
            }

            Glide.with(this)
                .asDrawable()
                .load(descriptionItem.imageRes)
                .into(binding.descriptionImage)
        }
    }
}
