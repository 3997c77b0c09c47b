/*
 * Shows a loading view with a progress bar, a spinning icon, a message and an optional cancel
 * button. Callers set messageResId or message and cancelAction before the view is created, because
 * onViewCreated reads them only once and later changes do not update the view. The binding exists
 * only between onCreateView and onDestroyView, so every use of it goes through a null-safe call.
 */
package com.solveno.common.widget.dialog

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.solveno.common.databinding.DialogLoadingProgressBinding
import com.solveno.common.exts.setSafeClickListener

class LoadingProgressDialog : BaseDialogFragment() {
    /**
     * Nullable so onDestroyView can clear it, since the fragment can outlive its view.
     */
    var binding: DialogLoadingProgressBinding? = null

    var messageResId: Int? = null
    var message: String? = null
    var cancelAction: (() -> Unit)? = null
    private var cancelText: String? = null

    private val showProgress = true

    private val showIcon = true

    /**
     * Upper bound of the progress bar, so progress values use a 0 to 1000 scale; for example, 500
     * shows the bar half full.
     */
    val maxProgress = 1000

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        val binding = DialogLoadingProgressBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            progressBar.max = maxProgress
            progressBar.isVisible = showProgress
            imageView.isVisible = showIcon
            // When the icon is shown, the text aligns to the start beside it; otherwise the text
            // is centred.
            messageView.gravity = if (showIcon) Gravity.START else Gravity.CENTER
            // A resource id takes priority over the plain message. If both are null, the text from
            // the layout stays as it is.
            val messageValue = messageResId?.let { getString(it) } ?: this@LoadingProgressDialog.message
            messageValue?.let {
                messageView.text = it
            }

            // The cancel button and its divider appear only when cancelAction was set before the
            // view was built.
            val showCancel = cancelAction != null
            divider.isVisible = showCancel
            cancelButton.isVisible = showCancel
            cancelText?.let {
                cancelButton.text = it
            }
            cancelButton.setSafeClickListener {
                cancelAction?.invoke()
            }
        }

        if (showIcon) {
            binding?.run {
                // Rotates the icon a full turn each second and repeats indefinitely.
                ObjectAnimator.ofFloat(imageView, "rotation", 0f, 360f).setDuration(1000).apply {
                    repeatCount = ObjectAnimator.INFINITE
                    start()
                }
            }
        }
    }
}
