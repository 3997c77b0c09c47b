package com.britefen.zip.ui

/**
 * Result of opening the app store from the rate dialog; whether a store opened is not used.
 */
object RateDialogStoreCallback : (Boolean) -> Unit {
    override fun invoke(opened: Boolean) {}
}
