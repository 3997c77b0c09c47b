package app.operation

/**
 * One row of the zip/unzip option list: the option's title resource id and its resolved text.
 */
data class OptionData(
    val titleResId: Int,
    val title: String
) {
    /** The title resource id, as the option list item reads it. */
    val textId: Int get() = titleResId
}
