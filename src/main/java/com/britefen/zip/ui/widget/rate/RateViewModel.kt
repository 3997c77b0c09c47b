/*
 * Hilt-injected ViewModel with no state or members, scoped to the dialog fragment.
 */
package com.britefen.zip.ui.widget.rate

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class RateViewModel @Inject constructor() : ViewModel() {

}
