/*
 * Adapts a FragmentProvider into a ViewModelStoreOwner supplier by returning the fragment it
 * holds.
 */
package com.britefen.zip.ui.main

import androidx.lifecycle.ViewModelStoreOwner

class FragmentOwnerProvider(
    private val provider: FragmentProvider
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = provider()
}
