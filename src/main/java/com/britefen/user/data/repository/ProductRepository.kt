/*
 * Declares a suspending source of the product list, kept by @Keep from shrinking.
 */
package com.britefen.user.data.repository

import androidx.annotation.Keep
import com.britefen.user.data.model.Product

@Keep
interface ProductRepository {
    suspend fun getProductList(): List<Product>
}
