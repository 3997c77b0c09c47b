/*
 * Shows a guide image as a dialog pinned to the top of the screen at full width over a half-dimmed
 * background, and closes it when the image is tapped. Every dismissal, whatever its cause, reaches
 * onDismissCallback after the fragment's own dismissal handling has run.
 */
package com.britefen.zip.ui.widget.guide

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import com.solveno.common.exts.setSafeClickListener
import com.britefen.zip.databinding.DialogGuideBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@StabilityInferred(parameters = 0)
class GuideDialogFragment : Hilt_GuideDialogFragment() {

    private lateinit var binding: DialogGuideBinding

    /**
     * Held only in this instance, so a fragment that the system recreates starts with it null
     * until the caller sets it again.
     */
    var onDismissCallback: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogGuideBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.invoke()
    }

    override fun onStart() {
        super.onStart()
        // With no dialog, as when the fragment is shown embedded, the window styling is skipped.
        val window = dialog?.window
        window?.apply {
            setDimAmount(0.5f)
            setBackgroundDrawable(null)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.TOP)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.guideImage.setSafeClickListener {
            dismiss()
        }
    }
}
