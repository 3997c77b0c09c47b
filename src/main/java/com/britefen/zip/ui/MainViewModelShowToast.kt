/*
 * Queues a Toast event built from a string resource id or from literal text.
 */
package com.britefen.zip.ui

import androidx.annotation.StringRes
import androidx.lifecycle.viewModelScope
import events.Toast
import kotlinx.coroutines.launch

fun MainViewModel.showToast(@StringRes toastRes: Int? = null, toast: String? = null) {
    // The emit runs in viewModelScope so callers that don't suspend can still raise a toast.
    viewModelScope.launch { mutableZipConfigEvents.emit(Toast(toastRes, toast)) }
}
