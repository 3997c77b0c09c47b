/*
 * Agree handler for the privacy dialog: it starts onAgreePrivacyClick in the activity's
 * lifecycleScope, then dismisses the fragment without waiting for that coroutine.
 */
package com.britefen.zip.ui

import androidx.lifecycle.lifecycleScope
import com.britefen.zip.ui.widget.privacy.PrivacyDialogFragment
import kotlinx.coroutines.launch

internal class PrivacyAgreeAction(
    private val activity: MainActivity,
    private val fragment: PrivacyDialogFragment,
) : () -> Unit {
    override fun invoke() {
        activity.lifecycleScope.launch { activity.onAgreePrivacyClick() }
        fragment.dismiss()
    }
}
