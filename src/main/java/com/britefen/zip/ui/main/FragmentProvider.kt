/*
 * Supplies one fixed fragment as a function, returning the same instance on every call.
 */
package com.britefen.zip.ui.main

import androidx.fragment.app.Fragment

class FragmentProvider(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
