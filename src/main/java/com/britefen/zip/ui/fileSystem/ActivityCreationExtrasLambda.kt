/*
 * Supplies the hosting activity's default view-model creation extras each time it is invoked,
 * rather than the fragment's own.
 */
package com.britefen.zip.ui.fileSystem

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras

import kotlin.jvm.internal.Lambda

class ActivityCreationExtrasLambda(
    private val fragment: Fragment,
) : Lambda<CreationExtras>(0), () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // requireActivity throws IllegalStateException if the fragment is not attached when this
        // runs.
        val owner: HasDefaultViewModelProviderFactory = fragment.requireActivity()
        return owner.defaultViewModelCreationExtras
    }
}
