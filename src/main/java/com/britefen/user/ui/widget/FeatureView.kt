/*
 * A ConstraintLayout that inflates a feature layout with an image, a title and a subtitle. setup
 * copies all three from a FeatureViewModel, taking the image as a resource id and resolving the
 * title texts through stringOf.
 */
package com.britefen.user.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.solveno.common.exts.stringOf
import com.britefen.user.data.model.FeatureViewModel
import com.britefen.user.databinding.WidgetFeatureViewBinding
import kotlin.jvm.JvmOverloads

class FeatureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = defaultValue
) : ConstraintLayout(context, attrs, defStyleAttr) {
    companion object {
        private const val defaultValue = 0
    }

    private val binding =
        WidgetFeatureViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Each call overwrites all three views, so the same view can be rebound to another model.
     */
    fun setup(featureViewModel: FeatureViewModel) {
        binding.featureImage.setImageResource(featureViewModel.image)
        binding.featureTitle.text = stringOf(featureViewModel.title)
        binding.featureSubtitle.text = stringOf(featureViewModel.subTitle)
    }
}
