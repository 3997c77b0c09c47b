/*
 * Applies one emitted flow value to the main fragment's views, with the kind fixed at
 * construction: 0 is a selected count, 1 a ProgressState, 2 a file action, 3 a search-mode flag
 * and any other kind a status string. Except for kind 2, the value is cast with as, so a value of
 * the wrong type throws ClassCastException.
 */
package app.main

import android.net.Uri
import android.widget.TextView
import androidx.core.net.toFile
import androidx.core.view.isVisible
import app.events.FileAction
import app.events.Rename
import com.solveno.common.exts.hideKeyboard
import com.britefen.zip.ui.main.MainFragment
import kotlinx.coroutines.flow.FlowCollector
import com.britefen.zip.R

class MainFragmentStateCollector(
    private val fragment: MainFragment,
    private val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?){
        when(kind){
            0 -> {
                val count = (value as Int)
                // Any count above zero marks all three bottom actions selected, and zero or less
                // clears them.
                fragment.binding.bottomActionStart.isSelected = (count > 0)
                fragment.binding.bottomActionEnd.isSelected = (count > 0)
                fragment.binding.bottomActionMiddle.isSelected = (count > 0)
            }
            1 -> {
                val showProgressState  = (value as ProgressState)
                fragment.binding.progressIcon.setImageResource(
                    if (showProgressState.isRunning) {
                        R.drawable.ic_progress_running
                    } else {
                        R.drawable.ic_progress_idle
                    }
                )
                fragment.binding.progressText.setText(showProgressState.stage.titleRes)
            }
            2 -> {
                // The safe cast ignores values that are not file actions. Only a rename of the
                // file currently shown replaces it, and toFile needs the new Uri to use the file
                // scheme.
                val fileAction = value as? FileAction
                if (fileAction is Rename) {
                    val currentUri = fragment.mainViewModel.currentFile.value?.let { Uri.fromFile(it) }
                    if (currentUri == fileAction.old) {
                        fragment.mainViewModel.currentFile.value = fileAction.new.toFile()
                    }
                }
            }
            3 -> {
                val flag = (value as Boolean)
                if (flag) {
                    // Entering search mode hides the top bar and disables sort and filter only
                    // when the edit text is not already focused.
                    if (!fragment.binding.editText.isFocused) {
                        fragment.updateSortButton(false)
                        fragment.updateFilterButton(false)
                        fragment.binding.topBar.isVisible = false
                    }
                } else {
                    // Keep only the extension (from the last '.') of the current text
                    val str =
                        fragment.binding.editText.text.toString().lastIndexOf('.').let { index ->
                            if (index == -1 || index == 0) {
                                ""
                            } else {
                                // Example: "archive.tar.gz" has its last dot at index 11 and keeps
                                // ".gz". "notes" (index -1) and ".hidden" (index 0) both become
                                // empty.
                                fragment.binding.editText.text.toString().substring(index)
                            }
                        }

                    val selectionStart = fragment.binding.editText.selectionStart
                    val selectionEnd = fragment.binding.editText.selectionEnd
                    fragment.binding.editText.run {
                        setText(str, TextView.BufferType.EDITABLE)
                    }

                    // Focus is cleared and handed to the now visible top bar, so the edit text
                    // does not keep or regain it before sort and filter are re-enabled.
                    fragment.binding.editText.hideKeyboard()
                    fragment.binding.topBar.isVisible = true
                    fragment.binding.editText.run {
                        clearFocus()
                        fragment.binding.topBar.requestFocus()
                    }
                    fragment.updateSortButton(true)
                    fragment.updateFilterButton(true)
                }
            }
            else -> {
                fragment.binding.statusText.text = (value as String)
            }
        }
    }
}
