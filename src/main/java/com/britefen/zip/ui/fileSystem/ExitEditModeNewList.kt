package com.britefen.zip.ui.fileSystem

import app.model.SingleFileItem

/**
 *@说明: Exit edit mode new list
 */

internal val exitEditModeNewList: (SingleFileItem) -> SingleFileItem = { it ->
    it.copy(isSelected = false, highlightBg = null)
}
