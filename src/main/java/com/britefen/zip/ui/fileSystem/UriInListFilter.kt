/*
 * Predicate that is true when an item's URI appears in the given list; an empty list matches
 * nothing.
 */
package com.britefen.zip.ui.fileSystem

import android.net.Uri
import app.model.SingleFileItem

class UriInListFilter(
    private val list: List<Uri>
) : (SingleFileItem) -> Boolean {
    override fun invoke(singleFileItem: SingleFileItem): Boolean {
        return singleFileItem.fileEntity.uri in list
    }
}
