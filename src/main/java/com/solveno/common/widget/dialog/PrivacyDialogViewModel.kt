/*
 * Holds the ResourceHandler that Hilt injects and, on construction, formats the privacy text with
 * the terms-of-service and privacy-policy labels, using the same string resources that
 * PrivacyDialog formats.
 */
package com.solveno.common.widget.dialog

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.solveno.common.R
import com.solveno.common.utils.ResourceHandler
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class PrivacyDialogViewModel @Inject constructor(provider: ResourceHandler) :
    ViewModel() {
    lateinit var resourceHandler: ResourceHandler

    init {
        resourceHandler = provider
        MutableLiveData<Any>()
        provider.formatString(
            R.string.text_privacy,
            provider.getString(R.string.terms_of_service),
            provider.getString(R.string.privacy_policy)
        )
    }
}
