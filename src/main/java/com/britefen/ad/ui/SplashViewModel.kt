/*
 * Hilt-provided view model holding the events LiveData that SplashFragment observes. It starts
 * with no value, so observers get nothing until a value is set.
 */
package com.britefen.ad.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SplashViewModel @Inject constructor() : ViewModel() {
    val events = MutableLiveData<Int>()

    init {
        // Created and dropped without being kept
        MutableLiveData<Int>()
    }
}
