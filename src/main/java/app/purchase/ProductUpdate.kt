/*
 * Pairs a product with its index, printing as Update(index, product).
 */
package app.purchase

import com.britefen.user.data.model.Product

data class ProductUpdate(val index: Int, val product: Product) {
    override fun toString(): String = "Update(index=$index, product=$product)"
}
