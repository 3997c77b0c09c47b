/*
 * Shows a bottom sheet for typing a new file name, prefilled from the file the view model loads.
 * Callers set the title, hint, button text and listener through public properties. onViewCreated
 * reads the first three once, so they must be set before the view exists. When the entity arrives,
 * the icon is filled in and bind puts the name in the field with the cursor before the extension.
 * Each edit runs updateConfirmState. Confirm hands the current text to textChangeListener and does
 * not close the sheet itself, while cancel and the keyboard action only close it.
 */
package com.britefen.zip.ui.widget.rename

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import bottomsheet.BottomSheetShowListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.solveno.common.exts.hideKeyboard
import com.solveno.common.exts.setSafeClickListener
import com.solveno.common.exts.showKeyboard
import com.britefen.zip.R
import com.britefen.zip.data.model.FileEntity
import com.britefen.zip.data.model.FileType
import com.britefen.zip.databinding.DialogFragmentRenameBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import app.logging.LogManager
import app.support.DrawableUtils

@AndroidEntryPoint
class RenameDialogFragment : Hilt_RenameDialogFragment() {
    /**
     * Assigned in onCreateView; closeDialog or updateConfirmState called before then throws.
     */
    private lateinit var binding: DialogFragmentRenameBinding
    private val viewModel: RenameViewModel by viewModels()

    var hintResId: Int = R.string.rename_hint
    var titleResId: Int? = null
    /**
     * Read at click time, so it may be set any time before confirm is tapped; it receives the raw
     * field text, untrimmed.
     */
    var textChangeListener: ((String) -> Unit)? = null
    // Text of the confirm button, for callers that use this sheet for another action.
    var confirmTextResId: Int? = null

    /**
     * Lazy and needs an attached context; it is first created on the first call that enables the
     * confirm button.
     */
    private val clearDrawable: Drawable? by lazy {
        ContextCompat.getDrawable(requireContext(), R.drawable.ic_delete)
    }

    fun closeDialog() {
        binding.editText.hideKeyboard()
        dismiss()
    }

    /**
     * Confirm and the clear icon are on only for text with a non-whitespace character, so "   "
     * turns both off.
     */
    fun updateConfirmState(content: String) {
        binding.confirmButton.isEnabled = content.isNotBlank() && content.isNotEmpty()
        if (binding.confirmButton.isEnabled) {
            DrawableUtils.setCompoundDrawable(binding.editText, clearDrawable)
        } else {
            DrawableUtils.setCompoundDrawable(binding.editText, null)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return DialogFragmentRenameBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onResume() {
        super.onResume()
        LogManager.tag("RenameDialog")
        LogManager.logDebug("onResume")
        // Runs on every resume, 200 ms later, so the keyboard also opens again when the sheet
        // returns from the background.
        binding.root.postDelayed(
            {
                binding.editText.showKeyboard()
            },
            200
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as? BottomSheetDialog)?.setOnShowListener(
            BottomSheetShowListener(dialog as BottomSheetDialog)
        )
        titleResId?.let {
            binding.titleText.setText(it)
        }
        confirmTextResId?.let {
            binding.confirmButton.setText(it)
        }
        binding.confirmButton.setSafeClickListener {
            textChangeListener?.invoke(
                binding.editText.text.toString()
            )
        }
        binding.editText.apply {
            setHint(hintResId)
            doAfterTextChanged { updateConfirmState(it.toString()) }
            // The keyboard action closes the sheet and consumes the event without calling
            // textChangeListener.
            setOnEditorActionListener { _, _, _ ->
                closeDialog()
                true
            }
            // Clears the name but keeps its extension
            onRightClick = {
                val currentName = binding.editText.text.toString()
                val dotIndex = currentName.lastIndexOf('.')
                val extension = if (dotIndex != -1 && dotIndex != 0) {
                    // For "report.pdf" this keeps ".pdf" and for "a.tar.gz" only ".gz"; a
                    // leading-dot name like ".env" or one with no dot leaves the field empty. The
                    // setText fires doAfterTextChanged, which updates the confirm state.
                    currentName.substring(dotIndex, currentName.length)
                } else {
                    ""
                }
                binding.editText.setText(extension, TextView.BufferType.EDITABLE)
            }
        }
        binding.cancelButton.setSafeClickListener {
            closeDialog()
        }
        // Every entity emitted overwrites the field with its name, replacing anything already
        // typed.
        viewModel.entity.observe(viewLifecycleOwner) { entity ->
            when (entity.fileType) {
                FileType.Picture -> {
                    // Pictures show a rounded, center-cropped preview of the file itself; other
                    // types use their type icon.
                    Glide.with(this)
                        .load(entity.uri)
                        .transform(
                            CenterCrop(),
                            RoundedCorners(
                                resources.getDimension(com.solveno.common.R.dimen.default_padding_6dp).toInt()
                            )
                        )
                        .into(binding.iconImage)
                }
                else -> binding.iconImage.setImageResource(entity.fileType.iconResId)
            }
            bind(entity)
        }
        binding.iconImage.setSafeClickListener {
            // Restores the loaded name and cursor, discarding edits; does nothing until the entity
            // has loaded.
            viewModel.mutableEntity.value?.let {
                bind(it)
            }
        }
    }

    private fun bind(entity: FileEntity) {
        val name = entity.name
        // Cursor goes before the extension, or to the end if there is none
        var end = name.lastIndexOf('.')
        // For "photo.jpg" end is 5, after "photo"; "README" gives 6, the end; ".env" gives 0, the
        // start.
        if (end == -1) {
            end = name.length
        }
        // The text watcher runs it again with the same name once setText below fires.
        updateConfirmState(name)
        with(binding.editText) {
            setText(name, TextView.BufferType.EDITABLE)
            setSelection(end)
        }
    }
}
