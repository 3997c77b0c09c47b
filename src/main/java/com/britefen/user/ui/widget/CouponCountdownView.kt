/*
 * A ConstraintLayout that inflates the coupon countdown layout straight into itself and gives
 * itself a fixed background drawable with 7dp horizontal and 2dp vertical padding; callers fill
 * the inflated child views through the public binding.
 */
package com.britefen.user.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.britefen.user.R
import com.britefen.user.databinding.WidgetCouponCountownLayoutBinding
import kotlin.jvm.JvmOverloads
import units.dp

class CouponCountdownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    /**
     * The two-argument inflate adds the layout's views directly to this view as its parent, so no
     * extra wrapper layout sits between them.
     */
    val binding =
        WidgetCouponCountownLayoutBinding.inflate(LayoutInflater.from(context), this)

    init {
        background = ContextCompat.getDrawable(context, R.drawable.coupon_countdown_bg)
        // dp values become pixel floats and are truncated to ints because setPadding only takes
        // whole pixels.
        val padding = 7.dp.toInt()
        val paddingVertical = 2.dp.toInt()
        setPadding(padding, paddingVertical, padding, paddingVertical)
    }
}
