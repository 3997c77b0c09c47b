/*
 * Sets up a LoadingProgressDialog as not cancelable, with MainActivityReceiveEvent91 as
 * cancelAction, R.string.cancel as messageResId, and message and dismissAction cleared.
 */
package com.britefen.zip.ui

import com.solveno.common.widget.dialog.LoadingProgressDialog
import com.britefen.zip.R

private class MainActivityReceiveEvent9(private val activity: MainActivity): (LoadingProgressDialog) -> Unit {
    override fun invoke(it: LoadingProgressDialog) {
        it.setCancelable(false)
        it.cancelAction = MainActivityReceiveEvent91(activity)
        it.messageResId = R.string.cancel
        it.message = null
        it.dismissAction = null
    }
}
