/*
 * Shows caller-supplied Compose content in a DialogFragment styled with R.style.DialogTheme.
 * Assigning content.value recomposes the ComposeView built in onCreateView. onStart then sizes the
 * dialog window to wrap that content.
 */
package com.britefen.zip.ui.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import com.britefen.zip.R

class ComposeDialog : DialogFragment() {

    val content: MutableState<@Composable (() -> Unit)?> = mutableStateOf(null)

    override fun getTheme(): Int {
        return R.style.DialogTheme
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ComposeView(requireContext()).apply {
        isTransitionGroup = true
        // The composition is released when the lifecycle owner of the view tree it is attached to
        // is destroyed.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            content.value?.invoke()
        }
    }


    override fun onStart() {
        super.onStart()

        // The dialog's window exists by onStart, so the size set here applies to it; a null dialog
        // or window is skipped.
        if (dialog != null) {
            dialog?.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
