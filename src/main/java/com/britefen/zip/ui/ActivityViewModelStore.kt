/*
 * Hands back the activity's view-model store, read from the activity on every invocation.
 */
package com.britefen.zip.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStore(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke() = activity.viewModelStore
}
