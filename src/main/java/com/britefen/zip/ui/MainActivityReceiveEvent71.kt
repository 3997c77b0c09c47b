/*
 * When viewModel.zipping is true, sets viewModel.unzipping and, if UnArchiveHolder holds an
 * unArchiver, marks both its extract callbacks canceled, logging under the cancelUnZip tag. The
 * progress dialog is dismissed whether or not zipping was true.
 */
package com.britefen.zip.ui

import timber.log.Timber

import unarchive.UnArchiveHolder

private class MainActivityReceiveEvent71(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        if(activity.viewModel.zipping){
            activity.viewModel.unzipping = true
            // Read once into a local so the null check and the writes use the same instance.
            val unArchiver = UnArchiveHolder.unArchiver
            if (unArchiver != null) {
                // Flag both extract callbacks as canceled
                unArchiver.realExtractCallback?.canceled = true
                val calculateCallback = unArchiver.calculateOutputExtractCallback
                if (calculateCallback != null) {
                    Timber.tag("cancelUnZip")
                    // Logged before the write so the previous canceled value is recorded.
                    Timber.d("cancel value previous is ${calculateCallback.canceled}, and current true")
                    calculateCallback.canceled = true
                }
                Timber.tag("cancelUnZip")
                Timber.d("set realExtractCallback canceled, and set calculateOutputExtractCallback canceled")
            }
            Timber.tag("cancelUnZip")
            Timber.d("cancel unzip click")
        }
        activity.dismissUnArchiveProgressDialog()
    }
}
