/*
 * DialogEvent with an optional onClose callback that defaults to null; equality compares that
 * lambda by reference.
 */
package app.events

data class Close(
    val onClose: (() -> Unit)? = null,
) : DialogEvent()
