/*
 * A dialog fragment with one text field whose text is handed to onSubmit when confirm is tapped.
 * onCreateView inflates the layout and builds the binding by hand, failing at once if any required
 * view is absent. onViewCreated wires the show listener when the dialog is a BottomSheetDialog,
 * the text and editor listeners, the clear icon and both buttons. onResume focuses the field and
 * asks for the keyboard. Every callback after onCreateView reads binding, so it relies on
 * onCreateView having completed.
 */
package com.britefen.zip.ui.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.solveno.common.exts.setSafeClickListener
import com.britefen.zip.R
import com.britefen.zip.databinding.DialogInvitationBinding
import com.britefen.zip.ui.widget.editText.CompoundDrawableEditText
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import ui.dialog.DialogEditorActionListener
import ui.dialog.DialogTextWatcher
import bottomsheet.BottomSheetShowListener

@AndroidEntryPoint
class InvitationDialog : Hilt_InvitationDialog() {
    lateinit var binding: DialogInvitationBinding

    /**
     * The lambda only runs on the first read of .value, so requireContext is called then, and that
     * first read must come while the fragment is attached; getDrawable can yield null.
     */
    val clearDrawable = lazy {
        ContextCompat.getDrawable(requireContext(), R.drawable.ic_clear_24dp)
    }

    /**
     * Receives the field's text on confirm; this class does not dismiss the dialog on confirm, so
     * closing it is left to the callback.
     */
    var onSubmit: ((String) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment attaches the returned view itself.
        val view = inflater.inflate(R.layout.dialog_invitation, container, false)
        // Bind the layout's views by hand; the first missing one is reported by its resource name
        var id = R.id.message
        val message = ViewBindings.findChildViewById<TextView>(view, id)
        if (message != null) {
            id = R.id.cancel_button
            val cancelButton = ViewBindings.findChildViewById<TextView>(view, id)
            if (cancelButton != null) {
                id = R.id.confirm_button
                val confirmButton = ViewBindings.findChildViewById<TextView>(view, id)
                if (confirmButton != null) {
                    id = R.id.edit_text
                    val editText = ViewBindings.findChildViewById<CompoundDrawableEditText>(view, id)
                    if (editText != null) {
                        id = R.id.icon
                        // The icon and title are required to exist but are not kept in the
                        // binding.
                        if (ViewBindings.findChildViewById<ImageView>(view, id) != null) {
                            id = R.id.title
                            if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                                // The layout root must be a ScrollView, or this cast throws
                                // ClassCastException.
                                binding = DialogInvitationBinding(view as ScrollView, message, cancelButton, confirmButton, editText)
                                return binding.root
                            }
                        }
                    }
                }
            }
        }
        // id still holds the last ID tried, which is the first one not found; a missing
        // confirm_button, for example, reports the full "package:id/confirm_button" name.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the field regains focus and the keyboard is requested
        // again each time the dialog returns. The 50 ms post lets the view be laid out before
        // focus is requested.
        binding.root.postDelayed({
            binding.editText.requestFocus()
            ContextCompat.getSystemService(requireContext(), InputMethodManager::class.java)
                ?.showSoftInput(binding.editText, InputMethodManager.SHOW_IMPLICIT)
        }, 50L)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as? BottomSheetDialog)?.let { it.setOnShowListener(BottomSheetShowListener(it)) }

        binding.apply {
            editText.addTextChangedListener(DialogTextWatcher(this@InvitationDialog, 0))
            editText.setOnEditorActionListener(DialogEditorActionListener(this@InvitationDialog, this, 0))
            // A tap on the clear icon keeps only the extension: "a.b.zip" becomes ".zip". Text
            // with no dot, or only a leading one like ".zip", is cleared.
            editText.onRightClick = {
                val content = binding.editText.text.toString()
                val index = content.lastIndexOf('.')
                val extensionName = if (index == -1 || index == 0) "" else content.substring(index, content.length)
                val selectionStart = binding.editText.selectionStart
                val selectionEnd = binding.editText.selectionEnd
                binding.editText.setText(extensionName, TextView.BufferType.EDITABLE)
            }
        }

        // Cancel only dismisses; onSubmit is not called.
        binding.cancelButton.setSafeClickListener {
            dismiss()
        }
        binding.confirmButton.setSafeClickListener {
            // The text is passed as typed, untrimmed, and may be empty.
            onSubmit?.invoke(binding.editText.text.toString())
        }
    }
}
