/*
 * Copies the current storage path to the system clipboard under the given label, then confirms
 * with a toast shown through the sheet.
 */
package com.britefen.zip.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.runtime.State
import com.britefen.zip.R
import com.britefen.zip.ui.widget.dialog.ComposeBottomSheet
import app.support.showToast

class SettingDialogCopy(
    private val activity: MainActivity,
    private val label: String,
    private val sheet: ComposeBottomSheet,
    private val valueState: State<String>
) : () -> Unit {
    override fun invoke() {
        val clipboardManager = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // valueState is read at tap time, so the latest emitted path is what gets copied.
        val clip = ClipData.newPlainText(label, valueState.value)
        clipboardManager.setPrimaryClip(clip)
        sheet.showToast(R.string.copy_success)
    }
}
