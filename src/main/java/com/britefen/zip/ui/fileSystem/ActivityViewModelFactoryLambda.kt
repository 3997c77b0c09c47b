/*
 * Supplies the hosting activity's default view-model factory on demand, so view models are created
 * the way the activity would create them.
 */
package com.britefen.zip.ui.fileSystem

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

import kotlin.jvm.internal.Lambda

class ActivityViewModelFactoryLambda(
    private val fragment: Fragment,
) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Called lazily, so the fragment must already be attached, or requireActivity throws.
        val owner: HasDefaultViewModelProviderFactory = fragment.requireActivity()
        return owner.defaultViewModelProviderFactory
    }
}
