/*
 * Sizes and styles a Material Dialogs window. When the window is set up, it caps the dialog's
 * height and width against the screen size. After showing, it moves focus to the negative button,
 * or to the positive one if the negative is hidden. Helpers inflate the layout, pick one of two
 * themes by elevation and paint a rounded solid background.
 */
package app.dialog

import android.content.Context
import android.graphics.Point
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import app.actions.getActionButton
import app.views.isVisible
import com.afollestad.materialdialogs.DialogBehavior
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.internal.button.DialogActionButton
import com.afollestad.materialdialogs.internal.main.DialogLayout
import kotlin.math.min

object MainDialogBehavior : DialogBehavior {

    /**
     * Adjust-resize lets the window shrink when the keyboard opens. Without a WindowManager the
     * method stops there and no size limits are applied.
     */
    override fun a(context: Context, window: Window, view: DialogLayout) {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        val windowManager = window.windowManager ?: return

        val resources = context.resources
        val point: Point = Point().apply { windowManager.defaultDisplay.getSize(this) }
        // Screen height minus the vertical margin on both sides
        val maxHeight =
            point.y - resources.getDimensionPixelSize(2131100422) * 2
        view.setMaxHeight(maxHeight)

        // 更新 Window 宽度
        val layoutParams = WindowManager.LayoutParams().apply { copyFrom(window.attributes) }
        // 屏幕宽度
        val screenWidth = point.x
        val dialogMaxWidth = screenWidth - resources.getDimensionPixelSize(2131100419) * 2
        layoutParams.width = min(resources.getDimensionPixelSize(2131100420), dialogMaxWidth)

        window.attributes = layoutParams
    }

    override fun b(dialog: MaterialDialog) = Unit

    /**
     * Posting defers requestFocus until the button's message queue runs. Returning after the
     * negative button keeps the positive one from taking focus as well.
     */
    override fun c(dialog: MaterialDialog) {
        var actionButton: DialogActionButton = getActionButton(dialog, WhichButton.NEGATIVE)
        if (actionButton.isVisible()) {
            actionButton.post {
                actionButton.requestFocus()
            }
            return
        }

        actionButton = getActionButton(dialog, WhichButton.POSITIVE)
        if (actionButton.isVisible()) {
            actionButton.post {
                actionButton.requestFocus()
            }
        }
    }

    fun createView(
        creatingContext: Context,
        window: Window?,
        layoutInflater: LayoutInflater,
        dialog: MaterialDialog
    ): ViewGroup {
        return layoutInflater.inflate(2131427452, null, false) as ViewGroup
    }

    fun getThemeResId(windowElevated: Boolean): Int {
        return if (windowElevated) 2131820850 else 2131820856
    }

    fun applyBackground(view: DialogLayout, background: Int, radius: Float) {
        view.setCornerRadii(floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f))

        val backgroundDrawable = GradientDrawable()
        backgroundDrawable.cornerRadius = radius
        backgroundDrawable.setColor(background)
        view.background = backgroundDrawable
    }
}
