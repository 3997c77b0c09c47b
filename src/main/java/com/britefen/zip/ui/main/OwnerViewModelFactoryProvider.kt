/*
 * Picks the ViewModel factory for a lazily resolved owner, preferring the owner's own default
 * factory and falling back to the host fragment's. The fragment is held only for that fallback.
 */
package com.britefen.zip.ui.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * 如果 ViewModelStoreOwner 实现了 HasDefaultViewModelProviderFactory，
 * 就把它的默认 factory 返回。
 * 否则退回到宿主 Fragment 的默认 factory。
 */
class OwnerViewModelFactoryProvider(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // owner.value is read inside invoke, so the Lazy is resolved at first use rather than at
        // construction.
        val ownerInstance = owner.value
        return when (ownerInstance) {
            /**
             * HasDefaultViewModelProviderFactory，该接口的主要作用是允许 ViewModelStoreOwner（如 Activity、Fragment 或自定义组件）声明并向外提供它默认使用的 ViewModelProvider.Factory 与默认的 CreationExtras
             */
            is HasDefaultViewModelProviderFactory -> ownerInstance.defaultViewModelProviderFactory
            else -> fragment.defaultViewModelProviderFactory
        }
    }
}
