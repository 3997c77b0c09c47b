/*
 * Asks the view model's remoteConfig to fetch remote configuration, passing null as the argument.
 */
package com.britefen.zip.ui

internal class MainActivitySetupHms21(private val activity: MainActivity) : suspend () -> Unit {

    override suspend fun invoke() {
        activity.viewModel.remoteConfig.fetchRemoteConfig(null)
    }
}
