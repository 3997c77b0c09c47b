/*
 * Skip handler for extraction: it records the current entity, then resumes unArchiveFiles at the
 * following entry with the other arguments unchanged.
 */
package com.britefen.zip.ui

import com.britefen.zip.data.model.FileEntity
import com.britefen.zip.ui.fileBrowser.UnzipOption
import java.io.File

class OnUnArchiveFilesErrorOnSkipBlock1(
    private val selectedSet: MutableSet<FileEntity?>,
    private val entity: FileEntity?,
    private val index: Int,
    private val viewModel: MainViewModel,
    private val files: List<FileEntity>,
    private val overwrite: Boolean,
    private val destination: File,
    private val option: UnzipOption,
    private val skipSet: MutableSet<FileEntity?>
) : Function0<Unit> {
    /**
     * For example, skipping at index 3 continues from index 4, and skipSet is passed along as it
     * is.
     */
    override fun invoke() {
        // The set is shared and changed in place, so the later call sees this entity; a null
        // entity is stored as null, since the set allows nulls.
        selectedSet.add(entity)
        // Continue with the next entry, leaving the password at its default
        viewModel.unArchiveFiles(
            files = files,
            overwrite = overwrite,
            index = index + 1,
            destination = destination,
            unzipOption = option,
            selectedSet = selectedSet,
            skipSet = skipSet
        )
    }
}
