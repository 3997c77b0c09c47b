/*
 * Rebuilds the older subscription screen's product row on each product list change. It adds one
 * ProductByTimeView per product, with clicks going to a ProductSelector for the given view model,
 * then lets the activity run its postponed enter transition.
 */
package com.britefen.user.ui.buyProduct

import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.Observer
import com.britefen.user.data.model.Product
import com.britefen.user.ui.widget.ProductByTimeView

class VipProductsObserver(private val fragment: VIPSubscriptionFragment, private val viewModel: BuyViewModel) : Observer<List<Product>> {
    override fun onChanged(products: List<Product>) {
        with(fragment.binding) {
            // Clearing first stops cards from repeated list updates piling up in the row.
            productList.removeAllViews()
            products.forEach {
                val view = ProductByTimeView(fragment.requireContext(), null, 0).apply {
                    setupData(it)
                    clickListener = ProductSelector(viewModel)
                }
                // Zero width with weight 1 gives every card an equal share of the row's width.
                val pagerLayoutParams = LinearLayoutCompat.LayoutParams(
                    0,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    1f
                )
                productList.addView(view, pagerLayoutParams)
            }
            // Runs after the cards are added, on every update, including an empty list.
            fragment.requireActivity().supportStartPostponedEnterTransition()
        }
    }
}
