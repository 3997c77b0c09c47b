/*
 * Provides Kotlin extension helpers for views. They look up strings and colors through the view's
 * resources and context, wrap click handlers, collect flows bound to a lifecycle and control the
 * soft keyboard through InputMethodManager.
 */
package com.solveno.common.exts

import android.content.Context
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.common.ThrottledClickListener
import com.britefen.zip.ui.widget.editText.CompoundDrawableEditText
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

fun View.stringOf(@StringRes idRes: Int): String {
    return resources.getString(idRes)
}

fun View.colorOf(@ColorRes colorRes: Int): Int {
    return ContextCompat.getColor(context, colorRes)
}

fun View.setSafeClickListener(onClick: (View) -> Unit) {
    // Every click goes through a ThrottledClickListener built with 250L, which passes the clicked
    // view to onClick.
    setOnClickListener(ThrottledClickListener(250L) { v ->
        onClick(v)
    })
}

fun <T> Flow<T>.collectWhenStarted(
    lifecycleOwner: LifecycleOwner,
    collector: FlowCollector<T>
) {
    lifecycleOwner.lifecycleScope.launch {
        // The collection restarts each time the owner reaches STARTED and is cancelled when the
        // owner drops below it; it is launched in lifecycleScope, so it ends with the owner.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            runCatching {
                collect(collector)
            }.onFailure {
                // Errors are logged under this tag instead of being propagated; a null message
                // logs an empty string.
                Log.e("launchWhenStarted", it.message ?: "")
            }
        }
    }
}

fun CompoundDrawableEditText.hideKeyboard() {
    // Any failure while looking up the service or hiding the keyboard is swallowed.
    runCatching {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(windowToken, 0)
    }
}

fun CompoundDrawableEditText.showKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Focus is requested before showSoftInput, because the input method is shown for the focused
    // view.
    requestFocus()
    imm.showSoftInput(this, 0)
}
