/*
 * Fades in the toolbar background and raises its elevation in step with an observed fraction.
 */
package app.purchase

import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import com.britefen.user.R
import com.britefen.user.ui.buyProduct.NewVIPSubscriptionFragment

/**
 * VIP界面相关观察者
 */
class VipSubscriptionObserver(
    private val fragment: NewVIPSubscriptionFragment,
    private val maxElevation: Float
) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        fragment.run {

            // Expected as a fraction from 0 to 1. For example, 0.5 gives alpha 127 after 127.5 is
            // truncated, and half of maxElevation.
            val percentage = t as Float

            binding.toolbar.setBackgroundColor(
                ColorUtils.setAlphaComponent(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.background
                    ), (percentage * 255).toInt()
                )
            )
            // Elevation scales linearly, so 0 leaves the toolbar flat.
            ViewCompat.setElevation(
                binding.toolbar,
                percentage * this@VipSubscriptionObserver.maxElevation
            )
        }
    }
}
