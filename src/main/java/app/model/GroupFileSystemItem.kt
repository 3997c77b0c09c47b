/*
 * Groups an optional title with child rows as item type 6; payload adds both hash codes, and
 * copyWithData keeps the title.
 */
package app.model

data class GroupFileSystemItem(
    val titleFileSystemItem: SimpleTitleItem?,
    val data: List<BaseFileItem>
) : BaseFileItem() {
    override val payload: Any?
        get() = titleFileSystemItem.hashCode() + data.hashCode()
    override val itemType: Int
        get() = 6
    fun copyWithData(data: List<BaseFileItem>): GroupFileSystemItem {
        return GroupFileSystemItem(titleFileSystemItem, data)
    }
}
