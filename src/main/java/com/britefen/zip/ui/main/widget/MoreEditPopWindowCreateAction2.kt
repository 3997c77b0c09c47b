/*
 * Click handler for the second menu entry: runs the holder's second action if set, then closes the
 * popup.
 */
package com.britefen.zip.ui.main.widget

import androidx.appcompat.widget.LinearLayoutCompat

internal class MoreEditPopWindowCreateAction2(private val owner: MoreEditMenuHolder) : (LinearLayoutCompat) -> Unit {
        override fun invoke(it: LinearLayoutCompat) {
            owner.secondAction?.invoke(it)
            owner.popupWindow?.dismiss()
        }
    }
