/*
 * Click handler for the first menu entry: runs the holder's first action, then closes its popup.
 */
package com.britefen.zip.ui.main.widget

import androidx.appcompat.widget.LinearLayoutCompat

internal class MoreEditPopWindowCreateAction1(private val owner: MoreEditMenuHolder) : (LinearLayoutCompat) -> Unit {
        override fun invoke(it: LinearLayoutCompat) {
            owner.firstAction?.invoke(it)
            owner.popupWindow?.dismiss()
        }
    }
