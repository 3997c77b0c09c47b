/*
 * Returns the same fragment on every call, fitting the () -> Fragment provider that
 * ViewModelStoreOwnerLambda takes.
 */
package com.britefen.zip.ui.fileSystem

import androidx.fragment.app.Fragment

import kotlin.jvm.internal.Lambda

class FragmentOwnerLambda(
    private val fragment: Fragment,
) : Lambda<Fragment>(0), () -> Fragment {
    override fun invoke(): Fragment = fragment
}
