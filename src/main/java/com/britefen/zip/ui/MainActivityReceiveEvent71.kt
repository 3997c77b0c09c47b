package com.britefen.zip.ui

import unarchive.UnArchiveHolder

private class MainActivityReceiveEvent71(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        // Only while zipping: set unzipping and flag the extract callbacks. The progress dialog is
        // dismissed in every case.
        if(activity.viewModel.zipping){
            activity.viewModel.unzipping = true
            val unArchiver = UnArchiveHolder.unArchiver
            // With no unarchiver held there is nothing to flag beyond the log.
            if (unArchiver != null) {
                // Flag both extract callbacks as canceled
                unArchiver.realExtractCallback?.canceled = true
                val calculateCallback = unArchiver.calculateOutputExtractCallback
                if (calculateCallback != null) {
                    m8.b_2.a.m("cancelUnZip")
                    m8.b_2.a.a("cancel value previous is ${calculateCallback.canceled}, and current true")
                    calculateCallback.canceled = true
                }
                m8.b_2.a.m("cancelUnZip")
                m8.b_2.a.a("set realExtractCallback canceled, and set calculateOutputExtractCallback canceled")
            }
            m8.b_2.a.m("cancelUnZip")
            m8.b_2.a.a("cancel unzip click")
        }
        activity.dismissUnArchiveProgressDialog()
    }
}
