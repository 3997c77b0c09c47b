/*
 * Callback that hands the chosen product to the view model's onProductSelected.
 */
package com.britefen.user.ui.buyProduct

import com.britefen.user.data.model.Product

class ProductSelector(private val model: BuyViewModel) : (Product) -> Unit {
    override fun invoke(product: Product) {
        model.onProductSelected(product)
    }
}
