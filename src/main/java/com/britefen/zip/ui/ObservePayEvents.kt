/*
 * Collects pay events and reports each completed purchase through dispatchAnalyseEvent as a
 * PurchaseCompleteEvent carrying the pay method's name.
 */
package com.britefen.zip.ui

import app.event.PurchaseCompleteEvent
import com.britefen.user.data.model.PayEvent
import kotlinx.coroutines.flow.collectLatest

suspend fun MainViewModel.observePayEvents() {
    payEventRepository.events.collectLatest {
        when (it) {
            is PayEvent.CompletePurchase -> dispatchAnalyseEvent(
                PurchaseCompleteEvent(it.product, it.payMethod.name)
            )
        }
    }
}
