/*
 * Puts a result dialog into a loading state with the migrating message and turns off dismissal by
 * cancel.
 */
package com.britefen.zip.ui.fileSystem

import com.solveno.common.widget.dialog.ResultDialog
import com.britefen.zip.R

class FileSystemFragmentReceiveEvent2 : (ResultDialog) -> Unit {
    override fun invoke(dialog: ResultDialog) {
        dialog.apply {
            setCancelable(false)
            setLoading(R.string.migrating)
        }
    }
}
