/*
 * Disables cancelable on the UnArchiveProgressDialog and hands its onCancel to a
 * MainActivityReceiveEvent71 bound to the activity.
 */
package com.britefen.zip.ui

import com.britefen.zip.ui.main.widget.progress.UnArchiveProgressDialog

class MainActivityReceiveEvent7(private val activity: MainActivity): (UnArchiveProgressDialog) -> Unit {

    override fun invoke(it: UnArchiveProgressDialog) {
        it.setCancelable(false)
        it.onCancel = MainActivityReceiveEvent71(activity)
    }
}
