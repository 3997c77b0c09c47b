/*
 * Shows caller-supplied Compose content inside a Material bottom sheet fragment. onCreateView
 * builds a ComposeView that draws whatever content holds. onViewCreated then runs
 * configureBottomSheet on the dialog when it is a BottomSheetDialog. getDialog pushes the
 * canceledOnTouchOutside flag onto the dialog each time the dialog is read.
 */
package com.britefen.zip.ui.widget.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import extensions.configureBottomSheet

/**
 * 通用的BottomSheet
 *
 */
class ComposeBottomSheet : BottomSheetDialogFragment() {

    val content: MutableState<@Composable (() -> Unit)?> = mutableStateOf(null)

    /**
     * Nothing applies this flag except getDialog, so a change only reaches the dialog the next
     * time getDialog is called.
     */
    var canceledOnTouchOutside = true

    fun setContent(content: @Composable () -> Unit) {
        this.content.value = content
    }

    override fun getDialog(): Dialog? {
        // super.getDialog() is null before the dialog is created or after it is gone; the safe
        // call skips the flag then and returns null.
        return super.getDialog().apply {
            this?.setCanceledOnTouchOutside(canceledOnTouchOutside)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ComposeView(requireContext()).apply {
        isTransitionGroup = true
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // Reading content.value inside the composition subscribes to it, so setContent called
            // before or after the view exists redraws the sheet; while it is null the sheet is
            // empty.
            content.value?.invoke()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as? BottomSheetDialog)?.configureBottomSheet()
    }
}
