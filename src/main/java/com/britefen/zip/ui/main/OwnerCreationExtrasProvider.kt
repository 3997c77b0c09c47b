/*
 * Resolves creation extras from a lazily supplied owner, so the owner can be decided after this
 * provider is built.
 */
package com.britefen.zip.ui.main

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * 如果 ViewModelStoreOwner 实现了 HasDefaultViewModelProviderFactory，
 * 就把它的默认 creationExtras 返回。
 * 否则返回 empty。
 */
class OwnerCreationExtrasProvider(
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Reading the Lazy initializes the owner on first use, and later calls reuse that
        // instance.
        val ownerInstance = owner.value
        return if (ownerInstance is HasDefaultViewModelProviderFactory) {
            // HasDefaultViewModelProviderFactory 提供了对默认 CreationExtras 的访问
            ownerInstance.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
