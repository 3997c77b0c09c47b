/*
 * Shows a modal confirm prompt with one message line, a positive button and an optional negative
 * button. Callers set the public fields before the dialog is shown: onCreateView binds the layout
 * by hand, onStart applies the window dim, the cleared background and the touch-outside rule, and
 * onViewCreated fills the text and wires the buttons from those fields. The buttons only invoke
 * the given callbacks; nothing in this class dismisses the dialog.
 */
package com.solveno.common.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import com.solveno.common.R
import com.solveno.common.databinding.DialogConfirmBinding
import com.solveno.common.exts.setSafeClickListener

class ConfirmDialog : DialogFragment() {

    private lateinit var binding: DialogConfirmBinding

    var titleRes: Int? = null
    var message: CharSequence? = null
    var canceledOnTouchOutside: Boolean = false

    @StringRes
    var confirmTextRes: Int = R.string.confirm
    var onConfirm: (() -> Unit)? = null

    var negativeTextRes: Int? = null
    var onCancel: (() -> Unit)? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_confirm, container, false)
        // Binds the views by hand; the id of the first missing view is reported.
        var missingId = R.id.divider
        // divider is only checked for presence; it is not passed to the binding.
        if (ViewBindings.findChildViewById<View>(view, R.id.divider) != null) {
            missingId = R.id.divider2
            val divider2 = ViewBindings.findChildViewById<View>(view, R.id.divider2)
            if (divider2 != null) {
                missingId = R.id.message
                val messageView = ViewBindings.findChildViewById<TextView>(view, R.id.message)
                if (messageView != null) {
                    missingId = R.id.negativeButton
                    val negativeButton = ViewBindings.findChildViewById<TextView>(view, R.id.negativeButton)
                    if (negativeButton != null) {
                        missingId = R.id.positiveButton
                        val positiveButton = ViewBindings.findChildViewById<TextView>(view, R.id.positiveButton)
                        if (positiveButton != null) {
                            // The root cast fails with ClassCastException if the layout root is
                            // not a FrameLayout.
                            binding = DialogConfirmBinding(
                                view as FrameLayout, divider2, messageView, negativeButton, positiveButton
                            )
                            return binding.root
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setDimAmount(0.3f)
        dialog?.window?.setBackgroundDrawable(null)
        // canceledOnTouchOutside is read only here, so changing it after the dialog has started
        // has no effect until the next onStart.
        dialog?.setCanceledOnTouchOutside(canceledOnTouchOutside)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // titleRes and message both write into the same message view, so message wins when both
        // are set; with titleRes set and message null, the resource text shows.
        titleRes?.let { binding.message.text = getString(it) }
        message?.let { binding.message.text = it }
        binding.positiveButton.text = getString(confirmTextRes)
        binding.positiveButton.setSafeClickListener { onConfirm?.invoke() }
        // Without negativeTextRes, the negative button and divider2 are both hidden, which leaves
        // only the positive button.
        val hasNegative = negativeTextRes != null
        binding.negativeButton.isVisible = hasNegative
        binding.divider2.isVisible = hasNegative
        negativeTextRes?.let {
            binding.negativeButton.text = getString(it)
        }
        binding.negativeButton.setSafeClickListener { onCancel?.invoke() }
    }

    companion object {
        @JvmStatic
        fun reset(dialog: ConfirmDialog) {
            dialog.titleRes = R.string.warm_prompt
            dialog.message = null
        }
    }
}
