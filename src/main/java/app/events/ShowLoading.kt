/*
 * DialogContent carrying a required content string with no default value.
 */
package app.events

data class ShowLoading(val content: String) : DialogContent()
