/*
 * Dialog fragment showing a message and an optional image, which can spin without end while
 * loading. Callers set its fields with setMessage or setLoading inside the show config lambda
 * before it appears. onViewCreated restores any saved values, prefers the string resource over raw
 * text, and starts the rotation animator when rotating is true. The fields are written to saved
 * state so a recreated dialog shows the same content. The animator is cancelled when the view is
 * destroyed.
 */
package com.solveno.common.widget.dialog

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.solveno.common.databinding.DialogResultBinding
import com.solveno.common.R

class ResultDialog : BaseDialogFragment() {
    /**
     * String resource id; when non-null it is shown instead of text.
     */
    var titleRes: Int? = null
    var text: String? = null
    /**
     * Only setLoading sets this to true; nothing here sets it back to false.
     */
    private var rotating = false
    var imageRes: Int? = null
    private lateinit var binding: DialogResultBinding
    private var animator: ObjectAnimator? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return DialogResultBinding.inflate(inflater, container, false).apply {
            binding = this
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Saved values replace the fields. Absent keys leave the fields unchanged, and rotating
        // falls back to its current value.
        savedInstanceState?.let {
            if (it.containsKey("titleRes")) titleRes = it.getInt("titleRes")
            if (it.containsKey("text")) text = it.getString("text")
            rotating = it.getBoolean("rotating", rotating)
            if (it.containsKey("imageRes")) imageRes = it.getInt("imageRes")
        }

        // If titleRes is null or the context is null, text is shown, which may itself be null.
        val content = titleRes?.let {
            context?.getString(it)
        } ?: text

        binding.textView.text = content

        imageRes?.also {
            binding.imageView.setImageResource(it)
        }
        if (rotating) {
            // One full turn every 1000 ms, repeating until onDestroyView cancels it.
            animator = ObjectAnimator
                .ofFloat(binding.imageView, "rotation", 0f, 360f)
                .setDuration(1000)
                .apply {
                    repeatCount = ObjectAnimator.INFINITE
                    start()
                }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        titleRes?.let { outState.putInt("titleRes", it) }
        // Stored even when null, so a restore finds the key and sets text back to null.
        outState.putString("text", text)
        outState.putBoolean("rotating", rotating)
        imageRes?.let { outState.putInt("imageRes", it) }
    }

    override fun onDestroyView() {
        // Stops the endless animation that targets this view's image before the view is torn down.
        animator?.cancel()
        animator = null
        super.onDestroyView()
    }

    /**
     * Leaves rotating unchanged, so a dialog already set to loading keeps spinning.
     */
    internal fun setMessage(
        titleRes: Int? = null,
        text: String? = null,
        imageRes: Int?
    ) {
        this.titleRes = titleRes
        this.text = text
        this.imageRes = imageRes
    }

    /**
     * The image defaults to the loading drawable; passing null shows no image.
     */
    internal fun setLoading(
        titleRes: Int? = null,
        text: String? = null,
        imageRes: Int? = R.drawable.ic_result_loading
    ) {
        this.rotating = true
        this.titleRes = titleRes
        this.text = text
        this.imageRes = imageRes
    }

    companion object {
        /**
         * Shows a new dialog after the config has set its content.
         */
        fun show(fragmentManager: FragmentManager, config: (ResultDialog) -> Unit): ResultDialog {
            // config runs on the new instance before show, so the fields are already set when
            // onViewCreated reads them.
            return ResultDialog().apply {
                config(this)
                show(fragmentManager, "ResultDialog")
            }
        }
    }
}
