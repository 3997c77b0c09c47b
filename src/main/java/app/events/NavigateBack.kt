package app.events

/**
 * Dialog event that opens the drawer (the menu button of the main screen).
 */
object NavigateBack : DialogEvent()
