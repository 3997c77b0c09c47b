package com.solveno.common.widget.dialog

import android.view.WindowManager
import androidx.fragment.app.DialogFragment

/**
 * Base of the common dialogs. The static helpers configure a dialog before it is shown; the
 * immersive size is applied to its window once it starts.
 */
open class BaseDialogFragment : DialogFragment() {
    private var immersive = false

    override fun onStart() {
        super.onStart()
        val window = dialog?.window ?: return
        if (immersive) {
            // The dialog wraps its content and keeps the host's system-bar state.
            window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
            activity?.window?.decorView?.let {
                window.decorView.systemUiVisibility = it.systemUiVisibility
            }
        }
    }

    companion object {
        @JvmStatic
        fun setImmersiveDialogSize(dialog: BaseDialogFragment, immersive: Boolean) {
            dialog.immersive = immersive
        }

        @JvmStatic
        fun applyCancelable(dialog: BaseDialogFragment, cancelable: Boolean) {
            dialog.isCancelable = cancelable
        }
    }
}
