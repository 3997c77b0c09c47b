/*
 * Shows a restriction notice dialog whose title, message, optional video button and button
 * callbacks are set by the caller on the public properties before the view is created.
 * onCreateView inflates the binding, and onViewCreated then copies those properties into the views
 * once, so any change made after that point does not reach the screen. The close button dismisses
 * the dialog, while the confirm and video buttons only run the supplied callbacks.
 */
package com.britefen.zip.ui.widget.restrict

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.solveno.common.exts.setSafeClickListener
import com.britefen.zip.R
import com.britefen.zip.databinding.DialogFragmentRestrictBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RestrictDialogFragment : Hilt_RestrictDialogFragment() {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogFragmentRestrictBinding

    var title: String? = null
    var message: String? = null
    var videoDescription: String? = null
    var showVideo: Boolean = false
    var onVideoClick: (() -> Unit)? = null
    var onConfirmClick: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.LoginAlertDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogFragmentRestrictBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The video button and its description share one flag so they appear or hide together; the
        // default false hides both.
        binding.videoButton.isVisible = showVideo
        binding.videoDes.isVisible = showVideo
        // A null value leaves the layout's own text in place rather than clearing it.
        title?.let { binding.titleText.text = it }
        message?.let { binding.messageText.text = it }
        videoDescription?.let { binding.videoDes.text = it }
        // Confirm does not dismiss the dialog, so the callback must do that if it is needed.
        binding.confirmButton.setSafeClickListener { onConfirmClick?.invoke() }
        binding.videoButton.setSafeClickListener { onVideoClick?.invoke() }
        binding.closeButton.setSafeClickListener { dismiss() }
    }
}
