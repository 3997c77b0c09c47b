/*
 * Forwards invoke to an optional handler; null makes clicks do nothing.
 */
package com.britefen.zip.ui.fileSystem

internal class NullableClickAction(
    val onClick: (() -> Unit)?,
) : () -> Unit {
    override fun invoke() {
        onClick?.invoke()
    }
}
