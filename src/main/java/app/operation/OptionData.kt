package app.operation

/**
 * One row of the zip/unzip option list: the option's string id, its resolved title, and whether
 * it can be picked.
 */
data class OptionData(
    val textId: Int,
    val title: String,
    val isEnabled: Boolean = true,
)
