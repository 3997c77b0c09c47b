package com.britefen.zip.ui

import com.britefen.zip.ui.widget.privacy.PrivacyDialogFragment

internal class PrivacyDialogInit(
    private val activity: MainActivity,
) : (PrivacyDialogFragment) -> Unit {
    override fun invoke(fragment: PrivacyDialogFragment) {
        // Only PrivacyAgreeAction dismisses the fragment. The other three actions leave it
        // showing.
        fragment.onPrivacyClick = PrivacyAgreeAction(activity, fragment)
        fragment.onServiceClick = PrivacyFinishAction(activity)
        fragment.onAgreeClick = PrivacyUserServiceAction(activity)
        fragment.onDisagreeClick = PrivacyPolicyAction(activity)
    }
}
