package editor.container

import com.britefen.zip.ui.main.widget.MoreEditItem

/**
 * One button of the bottom edit bar: which action it is, and whether the current selection allows
 * it (for example unzip only when every selected file is an archive).
 */
data class BottomEditItemData(
    val type: MoreEditItem,
    val enabled: Boolean = true,
)
