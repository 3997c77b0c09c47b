/*
 * Purchase request naming a product and its payment method; @Keep stops code shrinking from
 * removing or renaming it.
 */
package com.britefen.user.data.model

import androidx.annotation.Keep

@Keep
sealed class PayEvent {
    @Keep
    data class CompletePurchase(val product: Product, val payMethod: PayMethod) : PayEvent()
}
