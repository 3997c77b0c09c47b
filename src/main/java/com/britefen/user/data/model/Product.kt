/*
 * Holds a serializable price offer and derives display strings from it: each getter prints a
 * Double, drops trailing fractional zeros with trimUselessZeros and appends a currency suffix,
 * while priceWithCoupon subtracts an optional coupon.
 */
package com.britefen.user.data.model

import com.britefen.user.datastore.Coupon
import com.britefen.user.di.JsonIgnore
import java.io.Serializable
import java.math.BigDecimal

data class Product(
    val title: String,
    val currency: Currency,
    val price: Double,
    val oldPrice: Double,
    val priceTip: String,
    val timeType: TimeType,
    val scope: String = "all_hair_style",
    @JsonIgnore
    val coupon: Coupon? = null
) : Serializable {

    val couponDes: String
        get() {
            if (coupon == null) return ""
            // Uses the coupon's own currency rather than the product's; !! throws if the lookup
            // yields null.
            val couponCurrency = Currency.get(coupon.currency)!!
            return "${coupon.price.toString().trimUselessZeros()}${couponCurrency.des}"
        }

    @JsonIgnore
    val oldPriceDes: String
        get() {
            return "${oldPrice.toString().trimUselessZeros()}${currency.des}"
        }

    @JsonIgnore
    val priceDes: String
        get() {
            return "${price.toString().trimUselessZeros()}${currency.des}"
        }

    @JsonIgnore
    val priceWithCoupon: Double
        get() {
            // BigDecimal.valueOf works from each Double's decimal text, so 9.99 minus a 2.0 coupon
            // gives exactly 7.99; with no coupon it subtracts 0.
            return BigDecimal.valueOf(price).subtract(BigDecimal.valueOf(coupon?.price ?: 0.0))
                .toDouble()
        }

    @JsonIgnore
    val priceWithCouponDes: String
        get() {
            return "${priceWithCoupon.toString().trimUselessZeros()}${currency.des}"
        }

}
