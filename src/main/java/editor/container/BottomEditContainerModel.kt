/*
 * Groups two lists of edit items, top and bottom, as one value with data-class equality.
 */
package editor.container

data class BottomEditContainerModel(
    val top: List<BottomEditItemData>,
    val bottom: List<BottomEditItemData>,
)
