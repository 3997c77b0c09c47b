/*
 * ImportEvent holding a message; toString prints it under the label Start.
 */
package app.events

data class StartMessage(val message: String) : ImportEvent() {
    override fun toString(): String = "Start(message=$message)"
}
