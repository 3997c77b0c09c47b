/*
 * A click action fixed at construction that calls onSelectAll when allSelected is true and
 * onClearSelection otherwise.
 */
package com.britefen.zip.ui.trash

class TrashTopBarSelectAction(
    private val onSelectAll: () -> Unit,
    private val onClearSelection: () -> Unit,
    private val allSelected: Boolean
) : () -> Unit {
    override fun invoke() {
        if (allSelected) {
            onSelectAll()
        } else {
            onClearSelection()
        }
    }
}
