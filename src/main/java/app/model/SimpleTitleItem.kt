/*
 * Header row of item type 1 whose payload is its title.
 */
package app.model

/**
 * 只显示标题的 header item
 */
data class SimpleTitleItem(
    val title: String
) : BaseFileItem() {
    override val itemType: Int
        get() = 1
    override val payload: Any
        get() = title
}
