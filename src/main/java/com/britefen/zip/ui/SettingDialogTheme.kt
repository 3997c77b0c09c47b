/*
 * Collects the private-storage flag and the storage path from the activity's view model as Compose
 * state, then renders the settings body inside MdcTheme.
 */
package com.britefen.zip.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.britefen.zip.ui.widget.dialog.ComposeBottomSheet
import com.google.accompanist.themeadapter.material.MdcTheme

class SettingDialogTheme(val activity: MainActivity, private val label: String, private val sheet: ComposeBottomSheet) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Lifecycle-aware collection pauses below STARTED, and the switch reads false until the
        // first value arrives.
        val enabledState = activity.viewModel.appPreference.saveInPrivateStorageFlow.collectAsStateWithLifecycle(initialValue = false)
        // Plain collectAsState keeps collecting while this is composed, and the path stays empty
        // until the flow emits.
        val textState = activity.viewModel.storagePathFlow.collectAsState(initial = "")

        MdcTheme {
            SettingDialogBody(
                enabledState,
                activity,
                textState,
                label,
                sheet
            )()
        }
    }
}
