/*
 * Returns the host activity's ViewModelStore, so ViewModels resolved through it are scoped to the
 * activity rather than the fragment.
 */
package com.britefen.zip.ui.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
