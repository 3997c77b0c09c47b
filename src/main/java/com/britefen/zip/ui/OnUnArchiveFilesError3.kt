/*
 * Password callback for extraction: given the password the user typed, it restarts unArchiveFiles
 * with every captured argument unchanged, plus a password pair for the current entry.
 */
package com.britefen.zip.ui

import com.britefen.zip.data.model.FileEntity
import com.britefen.zip.ui.fileBrowser.UnzipOption
import java.io.File

class OnUnArchiveFilesError3(
    private val index: Int,
    private val viewModel: MainViewModel,
    private val files: List<FileEntity>,
    private val overwrite: Boolean,
    private val destination: File,
    private val option: UnzipOption,
    private val selectedSet: MutableSet<FileEntity?>,
    private val skipSet: MutableSet<FileEntity?>
) : Function1<String, Unit> {
    override fun invoke(password: String) {
        // Ties the password to the entry that failed, e.g. index 2 with "abc" gives (2, "abc").
        val passwordPair: Pair<Int, String> =
            Pair((index), password)
        // Uses the same index, not index + 1, so the failed entry is tried again with the
        // password.
        viewModel.unArchiveFiles(
            files = files,
            overwrite = overwrite,
            index = index,
            destination = destination,
            passwordPair = passwordPair,
            unzipOption = option,
            selectedSet = selectedSet,
            skipSet = skipSet
        )
    }
}
