/*
 * Holds the state shared by the VIP subscription screen. This covers the user stream as LiveData,
 * a pending-state signal, the scroll progress used to style the options card, and an isVip flag
 * read once from the first stored user.
 */
package com.britefen.user.ui.buyProduct

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.britefen.user.data.UserEventRepository
import com.britefen.user.data.model.BuyConfig
import com.britefen.user.data.prefs.UserPreference
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import util2.isNotExpired

/**
 * The state of VIP subscription page
 */
@HiltViewModel
class SubscriptionViewModel @Inject constructor(
    val buyConfig: BuyConfig,
    private val userPreference: UserPreference,
    val userEventRepository: UserEventRepository
) : ViewModel() {
    val userLiveData = userPreference.userFlow.asLiveData()
    /**
     * Any value posted here, including null, triggers the activity's postponed enter transition.
     */
    val pendingState = MutableLiveData<Any?>()
    val pendingStateLive: LiveData<Any?> = pendingState
    var isVip: Boolean = false
    /**
     * Scroll progress runs from 0 to 1 and starts at 0, meaning not scrolled.
     */
    val scrollProgress = MutableLiveData(0f)
    val scrollProgressLive: LiveData<Float> = scrollProgress

    init {
        viewModelScope.launch(Dispatchers.Main) {
            // The flag is read once and never updated. It stays false until the first emission
            // arrives and also when that user is null.
            isVip = userPreference.userFlow.first()?.let { it.isNotExpired() } ?: false
        }
    }
}
