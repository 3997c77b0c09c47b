/*
 * Returns the store of the lazily resolved owner; the first call forces the Lazy, and later calls
 * reuse that owner.
 */
package com.britefen.zip.ui.fileSystem

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.Lazy
import kotlin.jvm.internal.Lambda

class ViewModelStoreLambda(
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : Lambda<ViewModelStore>(0), () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerLazy.value.viewModelStore
    }
}
