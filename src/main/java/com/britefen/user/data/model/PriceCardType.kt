package com.britefen.user.data.model

/**
 * Which price card the VIP screen shows. Stored by ordinal, so keep the order.
 */
enum class PriceCardType {
    Old, New
}
