/*
 * Stores the rate dialog flag through appPreference.
 */
package com.britefen.zip.ui

suspend fun MainViewModel.setShowRateDialog(hasSetShowRateDialog: Boolean) {
    appPreference.setHasShowRateDialog(hasSetShowRateDialog)
}
