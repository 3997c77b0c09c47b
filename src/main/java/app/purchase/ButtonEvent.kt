package app.purchase

/**
 * A tap on one of the VIP screen's text links, sent from BuyViewModel to the screen.
 */
abstract class ButtonEvent
