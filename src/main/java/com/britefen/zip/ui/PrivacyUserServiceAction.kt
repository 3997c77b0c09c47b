package com.britefen.zip.ui

import app.support.openUserService

internal class PrivacyUserServiceAction(
    private val activity: MainActivity,
) : () -> Unit {
    /**
     * The dialog stays open. This only calls openUserService.
     */
    override fun invoke() {
        activity.openUserService()
    }
}
