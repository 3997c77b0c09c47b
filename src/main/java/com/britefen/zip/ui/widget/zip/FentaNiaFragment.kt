/*
 * Collects the settings for a new archive (its name, compression mode and optional password) in a
 * dialog, then passes them to MainViewModel.archiveFiles. onViewCreated wires the buttons and
 * builds a grid of selectable labels from zipViewModel.compressModes. It also subscribes to the
 * view models' state. The default name is computed off the main thread and handed to
 * zipViewModel.updateInitialFileName. It comes back through the initialFileName observation into
 * editText. selectedView tracks the highlighted label so the next click can clear it, and submit
 * reads the fields and closes the dialog.
 */
package com.britefen.zip.ui.widget.zip

import util2.isNotExpired
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import bottomsheet.BottomSheetShowListener
import com.solveno.common.exts.collectWhenStarted
import com.solveno.common.exts.hideKeyboard
import com.solveno.common.exts.setSafeClickListener
import com.solveno.common.exts.showKeyboard
import com.britefen.zip.R
import com.britefen.zip.databinding.DialogFragmentZipBinding
import com.britefen.zip.ui.MainViewModel
import com.britefen.zip.util.io.FileContract
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import ui.dialog.DialogTextWatcher
import dispatchers.AppDispatchers
import app.event.ZipPasswordEvent
import java.util.Date
import javax.inject.Inject
import app.support.showToast
import kotlinx.coroutines.launch
import fentania.PasswordTextWatcher
import fentania.FentaNiaEditorActionListener
import fentania.FentaNiaStateCollector

/**
 * Labels per grid row; both the grid's size and each label's row and column are derived from it.
 */
private const val COLUMN_COUNT = 4

@AndroidEntryPoint
class FentaNiaFragment : Hilt_FentaNiaFragment() {

    lateinit var binding: DialogFragmentZipBinding
    private val mainViewModel: MainViewModel by activityViewModels()
    private val zipViewModel: ZipViewModel by viewModels()
    /**
     * Lazy, so requireContext runs only on first access, which must happen while the fragment is
     * attached.
     */
    val clearDrawable = lazy { ContextCompat.getDrawable(requireContext(), R.drawable.ic_clear) }
    @Inject
    internal lateinit var fileContract: FileContract

    /**
     * The mode label currently shown as selected, or null until one matches the current mode or is
     * clicked.
     */
    private var selectedView: View? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogFragmentZipBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (dialog as? BottomSheetDialog)?.let { it.setOnShowListener(BottomSheetShowListener(it)) }

        // Recomputes the default name, discarding whatever the user typed.
        binding.resetNameButton.setSafeClickListener {
            setInitialFileName()
        }
        binding.confirmButton.setSafeClickListener {
            submit()
        }
        binding.positiveButton.setSafeClickListener {
            submit()
        }

        // Integer division plus one: 6 modes give 6 / 4 + 1 = 2 rows, and 8 modes give 3.
        val rows = zipViewModel.compressModes.size / COLUMN_COUNT + 1
        binding.modeGrid.columnCount = COLUMN_COUNT
        binding.modeGrid.rowCount = rows
        val flagMarginEndPx = resources.getDimension(R.dimen.CopyingActivity_saveOptionView_flagMarginEnd).toInt()
        val flagMarginBottomPx = resources.getDimension(R.dimen.CopyingActivity_saveOptionView_flagMarginBottom).toInt()

        // From API 23 the framework call is used with a null theme; older devices go through
        // AppCompatResources.
        val colorStateList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            resources.getColorStateList(R.color.selector_filter_text_color,null)
        } else {
            AppCompatResources.getColorStateList(requireContext(),R.color.selector_filter_text_color)
        }

        zipViewModel.compressModes.forEachIndexed { index: Int, compressMode: CompressMode ->
            val tv = TextView(requireContext())
            tv.setBackgroundResource(R.drawable.selector_filter_label)
            tv.text = compressMode.extension
            tv.gravity = Gravity.CENTER
            // The initial highlight follows the view model's current mode, not a saved view state.
            tv.isSelected = compressMode == zipViewModel.compressMode.value
            if(tv.isSelected){
                selectedView = tv
            }
            tv.setTextColor(colorStateList)
            tv.setSafeClickListener {
                // The previous label is cleared first, so at most one label stays selected.
                selectedView?.isSelected = false
                // The child at index is this label only while binding.modeGrid holds nothing but these
                // labels, added in compressModes order.
                binding.modeGrid.getChildAt(index)?.apply {
                    isSelected = true
                    selectedView = this
                    // If index has no matching mode, the handler returns after highlighting the
                    // label but leaves the mode unchanged.
                    zipViewModel.mutableCompressMode.value = zipViewModel.compressModes.getOrNull(index) ?: return@setSafeClickListener
                }
            }


            // Row-major placement: index 5 lands in column 1 of row 1.
            val columnIndex = index % COLUMN_COUNT
            val rowIndex = index / COLUMN_COUNT


            val layoutParams = GridLayout.LayoutParams()
            // The last column gets no end margin and the last row no bottom margin, so margins
            // only fall between labels.
            layoutParams.marginEnd = if (columnIndex != COLUMN_COUNT - 1) flagMarginEndPx else 0
            layoutParams.bottomMargin = if (rowIndex != rows - 1) flagMarginBottomPx else 0
            layoutParams.columnSpec = GridLayout.spec(columnIndex, 1, GridLayout.START)
            layoutParams.rowSpec = GridLayout.spec(rowIndex, 1f)
            binding.modeGrid.addView(tv, layoutParams)
        }

        // Only pro users can toggle encryption; others get a toast and the switch keeps its state.
        binding.encryptSwitch.setSafeClickListener {
            if (mainViewModel.isProVersion()) {
                binding.encryptSwitch.isSelected = !binding.encryptSwitch.isSelected
                // Inside this branch isProVersion() is true, so the condition is false and the
                // badge is always hidden here.
                binding.vipImage.visibility =
                    if (!binding.encryptSwitch.isSelected && !mainViewModel.isProVersion()) VISIBLE else GONE
                // The password field becomes INVISIBLE rather than GONE, so it keeps its place in
                // the layout.
                if (binding.encryptSwitch.isSelected) {
                    binding.passwordEditText.visibility = VISIBLE
                    binding.passwordEditText.showKeyboard()
                } else {
                    binding.passwordEditText.visibility = INVISIBLE
                    binding.passwordEditText.hideKeyboard()
                }
            } else {
                showToast(R.string.only_support_pro_password)
            }
            // Sent on every click, whether or not the toggle happened.
            mainViewModel.dispatchAnalyseEvent(ZipPasswordEvent(mainViewModel.isProFlow.value.isNotExpired()))
        }
        binding.passwordEditText.addTextChangedListener(PasswordTextWatcher(binding, this))
        binding.passwordEditText.setOnEditorActionListener(FentaNiaEditorActionListener(binding, 1))
        // Tapping the field's right-side area empties the password.
        binding.passwordEditText.onRightClick = {
            binding.passwordEditText.setText("", TextView.BufferType.EDITABLE)
        }

        binding.editText.addTextChangedListener(DialogTextWatcher(this, 4))

        binding.editText.setOnEditorActionListener(FentaNiaEditorActionListener(binding, 0))
        binding.editText.onRightClick = {
            val dotIndex = binding.editText.text.toString().indexOfLast { it == '.' }
            setFileName("")
            binding.editText.showKeyboard()
        }

        mainViewModel.reviewState.collectWhenStarted(viewLifecycleOwner, FentaNiaStateCollector(this, 0))
        // The result arrives asynchronously through the initialFileName observation below, not by
        // a direct write to editText.
        setInitialFileName()
        zipViewModel.initialFileName.observe(viewLifecycleOwner) {
            setFileName(it)
        }

        zipViewModel.compressMode.collectWhenStarted(viewLifecycleOwner, FentaNiaStateCollector(this, 1))
    }

    // Names the archive after the single selected file, otherwise after the current date.
    private fun setInitialFileName() {
        // Runs on the IO dispatcher because resolving the selected file's name goes through
        // fileContract.
        lifecycleScope.launch(AppDispatchers.IO) {
            // With one file "report.pdf" the name is "report", and "a.tar.gz" gives "a.tar". A
            // name without a dot is kept whole. If no name is found, or if zero or several files
            // are selected, the current date is formatted instead.
            val fileName = if (mainViewModel.getAllSelectedFiles().size == 1) {
                val uri = mainViewModel.getAllSelectedFiles().first()
                fileContract.getName2(uri)?.substringBeforeLast(".")
                    ?: zipViewModel.nameDateFormat.value.format(Date())
            } else {
                zipViewModel.nameDateFormat.value.format(Date())
            }
            zipViewModel.updateInitialFileName(fileName)
        }
    }

    private fun submit() {
        // Only null is rejected; an empty name still passes and yields a name that is only the dot
        // and the extension.
        val name = binding.editText.text?.toString()
        if (name != null) {
            // The suffix comes from displayName, not from the extension shown on the labels. For
            // example, "photos" with displayName "zip" becomes "photos.zip".
            mainViewModel.archiveFiles(zipViewModel.compressMode.value,
                "$name.${zipViewModel.compressMode.value.displayName}",
                if (binding.encryptSwitch.isSelected) binding.passwordEditText.text?.toString() else null,
                zipViewModel.savePath,
                zipViewModel.zipOption
            )
            // Dismissed only after archiveFiles has been called, so the values are read while the
            // views still exist.
            dismiss()
        }
    }

    private fun setFileName(name: String) {
        val start = binding.editText.selectionStart
        val nameLength = name.length
        val end = binding.editText.selectionEnd
        // Replaces the whole text, which also fires the DialogTextWatcher attached to editText.
        binding.editText.setText(name, TextView.BufferType.EDITABLE)
    }
}
