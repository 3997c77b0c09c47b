/*
 * Disagree handler for the privacy dialog, which finishes the activity.
 */
package com.britefen.zip.ui

internal class PrivacyFinishAction(
    private val activity: MainActivity,
) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
