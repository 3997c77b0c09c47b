/*
 * Chooses a view-model factory: the lazily resolved owner's default factory if it exposes one, and
 * otherwise the fragment's own default factory.
 */
package com.britefen.zip.ui.fileSystem

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.Lazy
import kotlin.jvm.internal.Lambda

class ViewModelFactoryLambda(
    private val fragment: Fragment,
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerLazy.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelProviderFactory
        } else {
            // This fallback uses the fragment's factory, not the owner's, so an owner that only
            // provides a store still gets a working factory.
            fragment.defaultViewModelProviderFactory
        }
    }
}
