/*
 * Handles soft-keyboard editor actions for three view-binding layouts. It picks the branch from
 * kind and casts binding to the matching type, so pairing a kind with the wrong binding throws
 * ClassCastException on the first action. Returning true marks an action as consumed, so the
 * TextView skips its default handling; false lets that default run.
 */
package app.ui.binding

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.solveno.common.exts.hideKeyboard
import com.britefen.zip.databinding.DialogFragmentPasswordBinding
import com.britefen.zip.databinding.DialogRateActivityBinding
import com.britefen.zip.databinding.FragmentMainBinding
import timber.log.Timber

/**
 * `ViewBinding` 版 [android.widget.TextView.OnEditorActionListener]，需要指定 Binding 种类：
 * 0 为 [DialogRateActivityBinding]，1 为 [DialogFragmentPasswordBinding]，其余为 [FragmentMainBinding]。
 */
class BindingEditorActionListener(
    private val binding: ViewBinding,
    private val kind: Int
) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return when (kind) {
        // For kind 0, Done only hides the keyboard of inviteCodeEditText and is consumed; other
        // actions are passed on.
        0 -> {
            val binding = binding as DialogRateActivityBinding
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                        binding.inviteCodeEditText.hideKeyboard()
                        true
                    } else {
                        false
                    }
                }
            1 -> {
                val binding = binding as DialogFragmentPasswordBinding
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // The result of performClick is returned, so Done counts as consumed only when
                    // the button had a click listener to call.
                    binding.confirmButton.performClick()
                } else {
                    false
                }
            }
            else -> {
                val binding = binding as FragmentMainBinding
                when (actionId) {
            // Next is consumed after only logging, so the TextView's default move of focus to the
            // next field does not happen.
            EditorInfo.IME_ACTION_NEXT -> {
                        val tree = Timber.Forest
                        tree.tag("fentaNia")
                        tree.d("click next button")
                        true
                    }
                    // Done hides the keyboard for editText and is consumed.
                    EditorInfo.IME_ACTION_DONE -> {
                        binding.editText.hideKeyboard()
                        true
                    }
                    else -> false
                }
            }
        }
    }
}
