/*
 * Defaults give an Old price card, an animated buy button and no description items.
 */
package com.britefen.user.data.model

data class SubscriptionScreen(
    val priceCardType: PriceCardType = PriceCardType.Old,
    val animatedBuyButton: Boolean = true,
    val descriptionItemList: List<DescriptionItem> = emptyList(),
)
