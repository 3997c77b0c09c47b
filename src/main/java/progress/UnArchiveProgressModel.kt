/*
 * Immutable holder for a loading message, progress value and optional description.
 */
package progress

data class UnArchiveProgressModel(
    val loadingText: String,
    val progress: Float,
    val progressDes: String?
)
