/*
 * Shows Compose content in an Android PopupWindow placed at given coordinates. create builds a
 * ComposeView, wraps it in a FrameLayout that borrows the anchor view's lifecycle and saved-state
 * owners, then opens a focusable popup and stores it in popupWindow. The content lambda runs with
 * this class as its receiver, so it can reach popupWindow, for example to dismiss it.
 */
package com.britefen.zip.ui.widget.popwindow

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner

class ComposePopMenu(
    private val view: View,
    private val composable: @Composable ComposePopMenu.() -> Unit
) {
    /**
     * Null until create runs; each call replaces it with a new window.
     */
    var popupWindow: PopupWindow? = null
    private val focusable = true

    fun create(x: Int, y: Int) {
        val context = view.context
        val decorView = ComposeView(context).apply {
            setContent {
                composable()
            }
        }

        val content = FrameLayout(context).apply {
            id = android.R.id.content
            // Hand the anchor's lifecycle and saved-state owners to the popup's views
            setViewTreeLifecycleOwner(view.findViewTreeLifecycleOwner())
            // Unlike the lifecycle owner, this owner is set only when the anchor view has one.
            view.findViewTreeSavedStateRegistryOwner()?.let {
                setViewTreeSavedStateRegistryOwner(it)
            }

            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            addView(decorView)
        }

        popupWindow = PopupWindow(
            content,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            focusable
        )
        // The anchor view supplies the window token, and x and y are offsets from the top-start
        // corner.
        popupWindow?.showAtLocation(view, Gravity.START or Gravity.TOP, x, y)
    }
}
