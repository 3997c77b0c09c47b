/*
 * ImportEvent holding a message; toString prints the label Failed, the same label FailedError
 * uses.
 */
package app.events

data class FailedMessage(val message: String) : ImportEvent() {
    override fun toString(): String = "Failed(message=$message)"
}
