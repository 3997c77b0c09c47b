/*
 * Shows the fragment's clear icon at the end of the password field while it has text, and removes
 * the icon once the field is empty.
 */
package fentania

import android.text.Editable
import android.text.TextWatcher
import app.support.DrawableUtils
import com.britefen.zip.databinding.DialogFragmentZipBinding
import com.britefen.zip.ui.widget.zip.FentaNiaFragment

class PasswordTextWatcher(
    private val binding: DialogFragmentZipBinding,
    private val fentaNiaFragment: FentaNiaFragment
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // clearDrawable.value is read again on every edit, so a null value there also leaves no
        // icon. A null Editable counts as empty.
        DrawableUtils.setDrawableEnd(
            binding.passwordEditText,
            if (s?.isNotEmpty() == true) fentaNiaFragment.clearDrawable.value else null
        )
    }
}
