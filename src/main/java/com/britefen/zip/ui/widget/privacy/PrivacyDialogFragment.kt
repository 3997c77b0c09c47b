/*
 * Hosts the privacy consent dialog. onCreate has PrivacyViewModel build the consent text, and
 * onViewCreated shows that text and wires up the agree and disagree buttons. The host sets the
 * four nullable callbacks. The lambdas read them only at click time, so they can be assigned after
 * onCreate, and a null callback makes its click do nothing.
 */
package com.britefen.zip.ui.widget.privacy

import android.app.Dialog
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.viewModels
import com.solveno.common.exts.setSafeClickListener
import com.britefen.zip.databinding.DialogFragmentPrivacyBinding
import dagger.hilt.android.AndroidEntryPoint
import app.privacy.PrivacyDialog

@AndroidEntryPoint
class PrivacyDialogFragment : Hilt_PrivacyDialogFragment() {
    private val viewModelPrivacy by viewModels<PrivacyViewModel>()
    private lateinit var binding: DialogFragmentPrivacyBinding

    var onAgreeClick: (() -> Unit)? = null
    var onDisagreeClick: (() -> Unit)? = null
    var onPrivacyClick: (() -> Unit)? = null
    var onServiceClick: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModelPrivacy.getPrivacyMainContent(
            toServiceWebView = { onServiceClick?.invoke() },
            toPrivacyWebView = { onPrivacyClick?.invoke() },
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return PrivacyDialog(this, requireContext()).apply {
            // Taps outside the dialog do not dismiss it, so the buttons decide the outcome.
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogFragmentPrivacyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            // This runs in onStart because the dialog window exists by then; the window spans the
            // full width and wraps its height.
            dialog?.window?.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without LinkMovementMethod, the TextView would not pass taps on to the clickable spans
        // in its text.
        binding.contentText.movementMethod = LinkMovementMethod.getInstance()
        // The observer is tied to the view lifecycle, so it is dropped when the view is destroyed
        // while the fragment lives on.
        viewModelPrivacy.content.observe(viewLifecycleOwner) {
            binding.contentText.text = it
        }
        binding.disagreeButton.setSafeClickListener {
            onDisagreeClick?.invoke()
        }
        binding.agreeButton.setSafeClickListener {
            onAgreeClick?.invoke()
        }
    }
}
