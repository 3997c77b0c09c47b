/*
 * Shows a rate prompt in a dialog whose layout is inflated by hand. Each required child view is
 * checked, and the host gets three optional callbacks. The host sets onRateClick, onLaterClick and
 * onDismissClick, and the button handlers forward to them, doing nothing when a callback is null.
 * binding is assigned in onCreateView and read in onViewCreated, which relies on that call order.
 * onStart stretches the dialog window to full width.
 */
package com.britefen.zip.ui.widget.rate

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import com.solveno.common.exts.setSafeClickListener
import com.britefen.zip.R
import com.britefen.zip.databinding.DialogFragmentRateBinding
import dagger.hilt.android.AndroidEntryPoint
import dialog.ThemedDialog

@AndroidEntryPoint
class RateDialogFragment : Hilt_RateDialogFragment() {
    /**
     * Callbacks are read when a click happens, so assigning them after the dialog is shown still
     * takes effect.
     */
    var onRateClick: (() -> Unit)? = null
    var onLaterClick: (() -> Unit)? = null
    var onDismissClick: (() -> Unit)? = null
    /**
     * Assigned only when inflation succeeds; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogFragmentRateBinding

    private val viewModel: RateViewModel by viewModels()

    /**
     * Because canceled-on-touch-outside is false, a tap outside the dialog does not close it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = ThemedDialog(
        requireContext(), R.style.CustomAlertDialog
    ).apply { setCanceledOnTouchOutside(false) }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_fragment_rate, container, false)

        // Every required child is looked up in turn; the first missing one is reported
        var missingId = R.id.rate_content
        // missingId is updated before each lookup so it already names the view being checked; if
        // rate_image is absent, the throw reports R.id.rate_image.
        if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.rate_content) != null) {
            missingId = R.id.dismiss_button
            val dismissButton = ViewBindings.findChildViewById<TextView>(view, R.id.dismiss_button)
            if (dismissButton != null) {
                missingId = R.id.rate_image
                if (ViewBindings.findChildViewById<ImageView>(view, R.id.rate_image) != null) {
                    missingId = R.id.rate_message
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.rate_message) != null) {
                        missingId = R.id.later_button
                        val laterButton = ViewBindings.findChildViewById<TextView>(view, R.id.later_button)
                        if (laterButton != null) {
                            missingId = R.id.rate_button
                            val rateButton = ViewBindings.findChildViewById<TextView>(view, R.id.rate_button)
                            if (rateButton != null) {
                                // The cast requires the layout root itself to be a
                                // ConstraintLayout. rate_content, rate_image and rate_message are
                                // only checked for presence; the binding keeps just the three
                                // buttons.
                                val root = view as ConstraintLayout
                                binding = DialogFragmentRateBinding(root, dismissButton, laterButton, rateButton)
                                return root
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; the id becomes its resource name for the
        // message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onStart() {
        super.onStart()
        // The window may be null, hence the safe calls; the width fills the parent and the height
        // wraps the content.
        if (dialog != null) {
            dialog?.window?.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // None of these handlers dismiss the dialog themselves; any closing is left to the
        // callbacks.
        binding.rateButton.setSafeClickListener {
            onRateClick?.invoke()
        }
        binding.laterButton.setSafeClickListener {
            onLaterClick?.invoke()
        }
        binding.dismissButton.setSafeClickListener {
            onDismissClick?.invoke()
        }
    }

}
