/*
 * UI state holding a nullable message; toString prints it under the label Failed.
 */
package app.events

data class FailedDelete(val message: String?) : UiState() {
    override fun toString(): String = "Failed(message=$message)"
}
