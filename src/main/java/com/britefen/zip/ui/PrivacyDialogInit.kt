/*
 * Wires the privacy dialog's four callbacks. Policy and user service call the activity's
 * openPrivacyPolicy and openUserService, agree runs PrivacyAgreeAction, and disagree finishes the
 * activity.
 */
package com.britefen.zip.ui

import com.britefen.zip.ui.widget.privacy.PrivacyDialogFragment

internal class PrivacyDialogInit(
    private val activity: MainActivity,
) : (PrivacyDialogFragment) -> Unit {
    override fun invoke(fragment: PrivacyDialogFragment) {
        fragment.onPrivacyClick = PrivacyPolicyAction(activity)
        fragment.onServiceClick = PrivacyUserServiceAction(activity)
        fragment.onAgreeClick = PrivacyAgreeAction(activity, fragment)
        fragment.onDisagreeClick = PrivacyFinishAction(activity)
    }
}
