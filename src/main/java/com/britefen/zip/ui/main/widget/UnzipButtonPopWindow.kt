/*
 * Shows a focusable popup with two buttons below a Compose anchor, as wide as the anchor and as
 * tall as a fixed dimension. Each show call inflates and binds a fresh layout, builds the window,
 * computes a vertical offset from the caller's numbers and then runs the block. Button clicks read
 * the callback properties only when tapped, so callbacks set inside the block still take effect.
 */
package com.britefen.zip.ui.main.widget

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import editor.container.PopupDismissListener
import timber.log.Timber
import androidx.compose.ui.platform.ComposeView
import com.solveno.common.exts.setSafeClickListener
import com.britefen.zip.R
import com.britefen.zip.databinding.PopWindowUnzipButtonBinding

class UnzipButtonPopWindow(view: ComposeView) {

    val anchorView: View = view

    lateinit var binding: PopWindowUnzipButtonBinding
    /**
     * Read once at construction as a float pixel value and truncated to an Int when the window is
     * built.
     */
    val popupHeight= anchorView.resources.getDimension(R.dimen.width_100)

    var onDismissed: (() -> Unit)? = null
    var popupWindow: PopupWindow? = null

    var onPrimaryClick: (() -> Unit)? = null
    var onSecondaryClick: (() -> Unit)? = null

    fun show(
        offset: Int,
        size: Int,
        height : Int,
        block: UnzipButtonPopWindow.() -> Unit
    ) {
        val logger = Timber.Forest
        // A Timber tag applies only to the next log call, which is why it is set again before the
        // second log.
        logger.tag("UnzipButtonPopWindow")
        logger.d("yOffset: $offset, paddingTop: $size, itemHeight: $height")

        val contentView = LayoutInflater.from(anchorView.context)
            .inflate(R.layout.pop_window_unzip_button, null)

        binding = PopWindowUnzipButtonBinding.bind(contentView)
        binding.apply {

            buttonPrimary.setSafeClickListener {
                onPrimaryClick?.invoke()
            }

            buttonSecondary.setSafeClickListener {
                onSecondaryClick?.invoke()
            }
        }

        val window = PopupWindow(
            binding.root,
            anchorView.width,
            popupHeight.toInt(),
            true
        ).apply {
            // No show/dismiss animation
            animationStyle = 0
            // The dismiss listener gets this wrapper, not the PopupWindow.
            setOnDismissListener(PopupDismissListener(this@UnzipButtonPopWindow))
        }

        // If offset exceeds the popup height, only size is added; otherwise the popup height and
        // item height are added too. Example: height 120, size 10, item 40: offset 50 gives 220,
        // offset 200 gives 210.
        val finalOffset = if (offset > window.height) {
            size + offset
        } else {
            window.height + offset + size +height
        }

        logger.tag("UnzipButtonPopWindow")
        logger.d("yOffset: $offset,offset: $finalOffset")

        window.showAsDropDown(
            /* anchor = */ anchorView,
            /* xOff = */ 0,
            /* yOff = */ finalOffset,
            Gravity.START
        )

        // Stored before the block runs so the block can reach the shown window.
        popupWindow = window
        block.invoke(this)
    }
}
