/*
 * Supplies the activity's default view-model creation extras, read from the activity at each
 * invocation.
 */
package com.britefen.zip.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtras(private val activity: ComponentActivity) : () -> CreationExtras {
    override fun invoke() = activity.defaultViewModelCreationExtras
}
