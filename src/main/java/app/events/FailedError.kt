/*
 * ZipResult holding an error string; toString prints it under the label Failed.
 */
package app.events

data class FailedError(val error: String) : ZipResult() {
    override fun toString(): String = "Failed(error=$error)"
}
