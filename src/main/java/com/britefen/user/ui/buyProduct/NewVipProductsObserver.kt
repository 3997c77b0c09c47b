/*
 * Rebuilds the fragment's product row each time the product list changes. It clears the row, then
 * builds one card per product, New or Old style according to the view model's price card type. It
 * sends each card's clicks to a ProductSelector on the fragment's view model. Cards are placed
 * between equally weighted spacers. For the Forever product the fragment is told about the card's
 * layout, either at once if the card is already laid out or later through a layout listener.
 */
package com.britefen.user.ui.buyProduct

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import com.britefen.user.data.model.PriceCardType
import com.britefen.user.data.model.Product
import com.britefen.user.data.model.TimeType
import com.britefen.user.ui.widget.NewProductByTimeView
import com.britefen.user.ui.widget.ProductByTimeView
import app.purchase.FragmentLayoutListener

class NewVipProductsObserver(
    private val fragment: NewVIPSubscriptionFragment,
) : Observer<List<Product>> {
    override fun onChanged(products: List<Product>) {
        with(fragment.binding) {
            productList.removeAllViews()

            // Weight of each spacer placed around the product cards
            val space = (3 - products.size)*1f/(1 + products.size)
            val priceCardType = fragment.buyViewModel.buyConfig.subscriptionScreenType.priceCardType
            products.forEach {
                val view = when (priceCardType) {
                    PriceCardType.New -> NewProductByTimeView(fragment.requireContext(), null, 0).apply {
                        setupData(it)
                        clickListener = ProductSelector(fragment.buyViewModel)
                    }
                    PriceCardType.Old -> ProductByTimeView(fragment.requireContext(), null, 0).apply {
                        setupData(it)
                        clickListener = ProductSelector(fragment.buyViewModel)
                    }
                }

                // The check runs right after the card is built and before it joins the row, so a
                // fresh card not yet laid out gets a FragmentLayoutListener with kind 1 instead of
                // the direct onForeverCardLaidOut call.
                if (it.timeType == TimeType.Forever) {
                    if (view is NewProductByTimeView) {
                        if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
                            fragment.onForeverCardLaidOut(view)
                        } else {
                            view.addOnLayoutChangeListener(FragmentLayoutListener(fragment, 1))
                        }
                    } else {
                        if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
                            fragment.onForeverCardLaidOut(view)
                        } else {
                            view.addOnLayoutChangeListener(FragmentLayoutListener(fragment, 1))
                        }
                    }
                }

                // Zero width with weight 1 makes the row share its width among cards and spacers
                // by weight, not by the cards' own measured sizes.
                val pagerLayoutParams = LinearLayoutCompat.LayoutParams(
                    0,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    1f
                )
                // One spacer goes before every card and one more after the loop, giving
                // products.size + 1 spacers, the same count as the divisor in the weight. Each
                // spacer is 1 px tall.
                val spaceView = View(fragment.context)
                productList.addView(
                    spaceView,
                    LinearLayoutCompat.LayoutParams(
                        0,
                        1,
                        space
                    )
                )
                productList.addView(view, pagerLayoutParams)
            }
            val endSpaceView = View(fragment.context)
            productList.addView(
                endSpaceView,
                LinearLayoutCompat.LayoutParams(
                    0,
                    1,
                    space
                )
            )
        }
    }
}
