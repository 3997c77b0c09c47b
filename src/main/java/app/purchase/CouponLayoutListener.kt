package app.purchase

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.britefen.user.ui.buyProduct.NewVIPSubscriptionFragment

// Aligns the coupon description and its arrow with the anchor view once it has been laid out
class CouponLayoutListener(val fragment: NewVIPSubscriptionFragment, val anchor: View) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // Removing itself first makes the alignment run only on the first layout pass.
        v.removeOnLayoutChangeListener(this)
        fragment.binding.couponDescriptionContainer.updateLayoutParams<ConstraintLayout.LayoutParams> {
            marginStart = anchor.left
        }
        fragment.binding.couponArrow.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // The arrow points at the anchor's centre, e.g. left 100 and width 60 give margin 130.
            marginStart = anchor.left + anchor.width / 2
        }
    }
}
