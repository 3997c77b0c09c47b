/*
 * ZipResult holding a message; toString prints the label Complete instead of the class name.
 */
package app.events

data class CompleteMessage(val message: String) : ZipResult() {
    override fun toString(): String = "Complete(message=$message)"
}
