package com.britefen.zip.ui

import app.support.AppHelpers

internal class PrivacyUserServiceAction(
    private val activity: MainActivity,
) : () -> Unit {
    /**
     * The dialog stays open. This only calls AppHelpers.openUserService.
     */
    override fun invoke() {
        AppHelpers.openUserService(activity)
    }
}
