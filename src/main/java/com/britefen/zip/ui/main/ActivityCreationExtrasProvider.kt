/*
 * Returns the host activity's default ViewModel creation extras on each call, and throws if the
 * fragment has no activity.
 */
package com.britefen.zip.ui.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProvider(
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras = fragment.requireActivity().defaultViewModelCreationExtras
}
