/*
 * Turns a fragment provider into a ViewModelStoreOwner provider by calling it on each invoke,
 * since Fragment implements ViewModelStoreOwner.
 */
package com.britefen.zip.ui.fileSystem

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.jvm.internal.Lambda

class ViewModelStoreOwnerLambda(
    private val ownerProvider: () -> Fragment,
) : Lambda<ViewModelStoreOwner>(0), () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProvider()
    }
}
