package com.britefen.zip.ui

import app.support.openPrivacyPolicy

internal class PrivacyPolicyAction(
    private val activity: MainActivity,
) : () -> Unit {
    /**
     * The dialog stays open. This only calls openPrivacyPolicy.
     */
    override fun invoke() {
        activity.openPrivacyPolicy()
    }
}
