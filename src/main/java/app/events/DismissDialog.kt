/*
 * ImportState carrying an optional message that defaults to null.
 */
package app.events

data class Dismiss(val msg: String? = null) : ImportState()
