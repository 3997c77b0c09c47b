/*
 * Shows a full-width dialog fragment with a description and an edit field, and hands what the user
 * typed to the host through callbacks. Touches outside the dialog do not cancel it. The
 * description comes from the fragment-scoped view model's LiveData. The edit field shows a clear
 * icon only while it has text, and its right-click callback can cut the text down to its last dot
 * suffix. The host must set onSubmitClick and onCloseClick before the user taps, or those taps do
 * nothing.
 */
package com.britefen.zip.ui.widget.dialog.rateActivity

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.solveno.common.exts.setSafeClickListener
import com.britefen.zip.R
import com.britefen.zip.databinding.DialogRateActivityBinding
import dagger.hilt.android.AndroidEntryPoint
import dialog.ThemedDialog

@AndroidEntryPoint
class RateActivityDialog : Hilt_RateActivityDialog() {

    /**
     * Scoped to this fragment, so the init block that builds the description runs once per view
     * model, not once per view.
     */
    private val viewModel: RateActivityViewModel by viewModels()

    /**
     * Assigned in onCreateView; reading it earlier throws, since it is lateinit.
     */
    lateinit var binding: DialogRateActivityBinding

    /**
     * Created on first access from afterTextChanged, so requireContext only runs after the
     * fragment is attached; the one drawable is reused for every later toggle.
     */
    val clearDrawable = lazy {
        ContextCompat.getDrawable(requireContext(), R.drawable.ic_clear)
    }

    /**
     * Receives the edit text exactly as typed, which may be an empty string; left null, a confirm
     * tap does nothing.
     */
    var onSubmitClick: ((String) -> Unit)? = null
    var onCloseClick: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return ThemedDialog(requireContext(), R.style.Theme_ZipFileManager).apply {
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogRateActivityBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()

        // Applied on every start, once the dialog window exists: full screen width, with height
        // fitted to the content.
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to the view lifecycle, so a recreated view observes again and receives the last
        // posted description.
        viewModel.text.observe(viewLifecycleOwner) {
            binding.tvRateDes.text = it
        }

        binding.edit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable) {
                // Show the clear icon only while there is text
                if (editable.isNotEmpty()) {
                    binding.edit.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        clearDrawable.value,
                        null
                    )
                } else {
                    binding.edit.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                }
            }
        })

        binding.edit.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                binding.edit.clearFocus()
            }
            // Returning false leaves the action unconsumed, so default editor handling still runs
            // after focus is cleared.
            false
        }

        binding.edit.apply {
            // Replace the text with the part starting at its last '.', or clear it when there is none
            onRightClick = {
                val text = binding.edit.text.toString()
                var index = text.length - 1
                while (index >= 0) {
                    // The scan runs from the end, so the first dot found is the last one. For
                    // example, "a.b.zip" becomes ".zip". "notes" (index -1) and ".zip" (index 0)
                    // both become empty.
                    if (text[index] == '.') {
                        break
                    }
                    index--
                }
                val suffix = if (index == -1 || index == 0) {
                    ""
                } else {
                    text.substring(startIndex = index, endIndex = text.length)
                }

                val selectionStart = binding.edit.selectionStart
                val selectionEnd = binding.edit.selectionEnd

                binding.edit.apply {
                    // Replacing the content also fires afterTextChanged, which shows or hides the
                    // clear icon to match the new text.
                    setText(suffix, TextView.BufferType.EDITABLE)
                }
            }
        }

        binding.close.setSafeClickListener {
            // Only forwards to the host and does not dismiss, unlike cancel.
            onCloseClick?.invoke()
        }

        binding.cancel.setSafeClickListener {
            dismiss()
        }

        binding.confirm.setSafeClickListener {
            // Leaves dismissing the dialog to the host.
            onSubmitClick?.invoke(binding.edit.text.toString())
        }

    }

}
