package app.operation

/**
 * One row of the zip/unzip option list: the option's title resource id, its resolved text and
 * whether it can be picked.
 */
data class OptionData(
    val titleResId: Int,
    val title: String,
    val isEnabled: Boolean = true
) {
    /** The title resource id, as the option list item reads it. */
    val textId: Int get() = titleResId

    /** The key ZipOperationImpl.showOptions resolves to the option: its title resource id. */
    val key: Int get() = titleResId
}
