package com.britefen.zip.ui

import app.support.AppHelpers

internal class PrivacyPolicyAction(
    private val activity: MainActivity,
) : () -> Unit {
    /**
     * The dialog stays open. This only calls AppHelpers.openPrivacyPolicy.
     */
    override fun invoke() {
        AppHelpers.openPrivacyPolicy(activity)
    }
}
