package app.purchase

/**
 * What the VIP screen's buy button shows: the price to pay, or why buying is not offered.
 */
sealed class BuyButtonState
