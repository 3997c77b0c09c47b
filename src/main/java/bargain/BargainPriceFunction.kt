/*
 * Maps a Product to price text, formatting through the view model's resourceHandler. Kind 0 yields
 * the pay amount from priceWithCouponDes. Every other kind yields the old amount from oldPriceDes,
 * struck through across its whole text.
 */
package bargain

import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import androidx.arch.core.util.Function
import com.britefen.user.R
import com.britefen.user.data.model.Product
import com.britefen.user.ui.buyProduct.bargin.BargainViewModel

class BargainPriceFunction(private val viewModel: BargainViewModel, private val kind: Int) : Function<Product, CharSequence> {
    override fun apply(t: Product): CharSequence {
        when (kind) {
            0 -> {
                return viewModel.resourceHandler.getString(
                    R.string.pay_amount,
                    t.priceWithCouponDes
                )
            }

            else -> {
                val text = viewModel.resourceHandler.getString(
                    R.string.old_amount,
                    t.oldPriceDes
                )
                val spannableString = SpannableString(text)
                // The span runs from 0 to text.length. INCLUSIVE_EXCLUSIVE means text inserted at
                // the start would also be struck, but text appended at the end would not.
                spannableString.setSpan(
                    StrikethroughSpan(),
                    0,
                    text.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                return spannableString
            }
        }
    }
}
