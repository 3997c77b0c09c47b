/*
 * A click callback whose invoke just forwards to the onClick lambda it was built with.
 */
package com.britefen.zip.ui.trash

class TrashTopBarClickAction(private val onClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
