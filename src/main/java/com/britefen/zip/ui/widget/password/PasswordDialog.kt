/*
 * Collects a password for one file in a dialog that also shows that file's icon or thumbnail and
 * name, which PasswordViewModel loads. Callers set the callback and option properties before the
 * view is created, because onViewCreated reads onSkipCallback, messageResId and useDefaultIcon
 * only once. Confirming, by the button or the keyboard action, passes the typed text to
 * onPasswordEntered. The cancel button runs onCancel and closes the dialog, while a cancel or
 * dismissal coming from the dialog itself is forwarded through the overrides. reset clears the
 * callbacks first, so the close that follows triggers none of them.
 */
package com.britefen.zip.ui.widget.password

import bottomsheet.BottomSheetShowListener

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.solveno.common.exts.hideKeyboard
import com.solveno.common.exts.setSafeClickListener
import com.britefen.zip.R
import com.britefen.zip.data.model.FileType
import com.britefen.zip.databinding.DialogFragmentPasswordBinding
import ui.dialog.DialogTextWatcher
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PasswordDialog : Hilt_PasswordDialog() {

    lateinit var binding: DialogFragmentPasswordBinding

    var onCancel: (() -> Unit)? = null

    var onDismiss: (() -> Unit)? = null

    var isRetry: Boolean = false

    @StyleRes
    var themeResId: Int = 0
        set(value) {
            field = value
            // The style is applied when the dialog is built, so this has to be set before the
            // dialog is created for it to take effect.
            setStyle(STYLE_NORMAL, value)
        }

    var onSkipCallback: (() -> Unit)? = null

    @StringRes
    var messageResId: Int? = null

    private val viewModelLazy by viewModels<PasswordViewModel>()

    var useDefaultIcon: Boolean = true

    @StringRes
    private val hintResId: Int = R.string.password_hint

    /**
     * 隐藏键盘后关闭对话框
     */
    private fun clearAndDismiss() {
        binding.editText.hideKeyboard()
        // Allowing state loss keeps the close from throwing if the host's state has already been
        // saved.
        dismissAllowingStateLoss()
    }

    override fun onCancel(dialog: DialogInterface) {
        onCancel?.invoke()
        super.onCancel(dialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        onDismiss?.invoke()
        super.onDismiss(dialog)
    }

    /**
     * Drops the callbacks, so a dismissal that follows runs none of them, then closes the dialog.
     */
    fun reset() {
        onPasswordEntered = null
        onDismiss = null
        onCancel = null
        clearAndDismiss()
    }

    /**
     * This is lazy because requireContext throws until the fragment is attached.
     */
    val clearDrawable = lazy {
        ContextCompat.getDrawable(
            requireContext(),
            R.drawable.ic_actionbar_clear_text_normal
        )
    }

    var onPasswordEntered: ((String) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DialogFragmentPasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as? BottomSheetDialog)?.apply {
            setOnShowListener(
                BottomSheetShowListener(
                    this
                )
            )
        }
        binding.apply {
            skipButton.apply {
                // INVISIBLE rather than GONE keeps the button's space in the layout, so the other
                // views don't shift when there is no skip callback.
                visibility = if (onSkipCallback != null) View.VISIBLE else View.INVISIBLE
                setSafeClickListener {
                    onSkipCallback?.invoke()
                }
            }
            messageResId?.let { title.setText(it) }
            confirmButton.setSafeClickListener {
                // The text is read at click time and the dialog stays open, so closing it or
                // showing an error is left to the callback.
                onPasswordEntered?.invoke(editText.text.toString())
            }
            editText.apply {
                setHint(hintResId)
                addTextChangedListener(DialogTextWatcher(this@PasswordDialog, 2))
                // The keyboard action goes through confirmButton, so it runs the same handler as a
                // tap, and it returns true to consume the event.
                setOnEditorActionListener { _, _, _ ->
                    confirmButton.performClick()
                    true
                }
                onRightClick = {
                    setText("", TextView.BufferType.EDITABLE)
                }
            }
            // A dismissal started here does not go through onCancel(DialogInterface), so onCancel
            // runs only once, from this call.
            cancelButton.setSafeClickListener {
                onCancel?.invoke()
                clearAndDismiss()
            }
            // Observing with viewLifecycleOwner drops this observer when the view is destroyed,
            // even if the fragment lives on.
            viewModelLazy.entity.observe(viewLifecycleOwner) {
                when (it.fileType) {
                    FileType.Picture -> {
                        Glide.with(this@PasswordDialog)
                            .asDrawable()
                            .load(it.effectiveUri)
                            .transform(
                                CenterCrop(),
                                RoundedCorners(
                                    resources.getDimension(R.dimen.dp_4).toInt()
                                )
                            )
                            .into(icon)
                    }

                    else -> {
                        // With useDefaultIcon true the file type's iconResId is shown, and with
                        // false its resId is shown instead; pictures skip this branch and load a
                        // thumbnail.
                        val iconResId =
                            if (useDefaultIcon) it.fileType.iconResId else it.fileType.resId
                        icon.setImageResource(iconResId)
                    }
                }
                fileName.text = it.name
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Posting waits until the view has been laid out, so the focus request reaches an attached
        // EditText.
        binding.root.post {
            binding.editText.requestFocus()
        }
    }

}
