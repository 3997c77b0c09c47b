/*
 * Directory picker callback for compression that wraps the chosen folder in a file Uri and
 * dispatches the zip configuration dialog for it with the captured option.
 */
package com.britefen.zip.ui

import android.net.Uri
import app.events.ZipConfigDialog
import com.britefen.zip.ui.fileBrowser.ZipOption
import java.io.File

class OnZipOptionSelectedFileCallback(
    private val viewModel: MainViewModel,
    private val option: ZipOption
) : Function1<File, Unit> {
    override operator fun invoke(file: File) {
        viewModel.dispatchAction(
            ZipConfigDialog(
                Uri.fromFile(
                    file
                ),
                option,
            )
        )
    }
}
