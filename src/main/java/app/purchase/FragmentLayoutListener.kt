/*
 * Layout listeners for the subscription fragment that each act on the first layout pass and then
 * remove themselves.
 */
package app.purchase

import android.graphics.Rect
import android.view.View
import app.display.screenWidth
import com.britefen.user.ui.buyProduct.NewVIPSubscriptionFragment
import com.britefen.user.ui.buyProduct.SubscriptionViewModel

// kind 0 reports the region above the view, any other kind aligns the coupon views to it
class FragmentLayoutListener(val fragment: NewVIPSubscriptionFragment, val kind: Int) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        when (kind) {
            0 -> {
                // It is removed first so that later layout passes do not post the region again.
                v.removeOnLayoutChangeListener(this)
                val location = IntArray(2)
                v.getLocationInWindow(location)
                // The rect spans the full screen width down to the view's top in window
                // coordinates. For example, a view at y 300 on a 1080 px screen gives Rect(0, 0,
                // 1080, 300).
                val rect = Rect(0, 0, fragment.screenWidth(), location[1])
                (fragment.subscriptionViewModel as SubscriptionViewModel).pendingState.value = rect
            }
            else -> {
                v.removeOnLayoutChangeListener(this)
                NewVIPSubscriptionFragment.alignCoupon(fragment, v)
            }
        }
    }
}
