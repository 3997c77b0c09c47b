/*
 * DialogContent carrying an error string that may be null.
 */
package app.events

data class ShowFailed(val error: String?) : DialogContent()
