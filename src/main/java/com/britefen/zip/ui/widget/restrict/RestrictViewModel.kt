/*
 * Hilt-injected ViewModel for the restrict screen that holds no state.
 */
package com.britefen.zip.ui.widget.restrict

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class RestrictViewModel @Inject constructor() : ViewModel()
