/*
 * Returns the activity's view-model store, so view models obtained through it are shared by every
 * fragment of that activity.
 */
package com.britefen.zip.ui.fileSystem

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.jvm.internal.Lambda

class ActivityViewModelStoreLambda(
    private val fragment: Fragment,
) : Lambda<ViewModelStore>(0), () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // Throws if the fragment is detached.
        val owner: ViewModelStoreOwner = fragment.requireActivity()
        return owner.viewModelStore
    }
}
