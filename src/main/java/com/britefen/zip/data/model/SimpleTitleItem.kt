/*
 * Title-only row with item type 1, a value no file row here uses.
 */
package com.britefen.zip.data.model

import kotlinx.parcelize.Parcelize

@Parcelize
data class SimpleTitleItem(val title: String) : FileSystemItem() {
    override val itemType: Int
        get() = 1
}
