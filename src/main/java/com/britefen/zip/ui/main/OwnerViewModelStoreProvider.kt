/*
 * Returns the ViewModelStore of a lazily supplied owner, resolving the Lazy only when the store is
 * first requested.
 */
package com.britefen.zip.ui.main

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelStoreProvider(
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
