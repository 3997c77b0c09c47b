/*
 * Builds the SuccessImport event for a finished extraction, with the extract_success message, the
 * output folder as a file URI and the combined list of selected and extracted URIs.
 */
package com.britefen.zip.ui

import android.net.Uri

import androidx.core.net.toUri

import com.britefen.zip.R

import app.events.SuccessImport

import java.io.File

internal class UnArchiveSuccessLambda(
    private val viewModel: MainViewModel,
    private val selected: Set<Uri>,
) {
    /**
     * With selected {a} and extracted [b, a], files becomes [a, b, a].
     */
    suspend operator fun invoke(
        output: File,
        unZippedUriList: List<Uri>,
    ): SuccessImport =
        SuccessImport(
            message = viewModel.resourceProvider.getString(R.string.extract_success),
            folder = output.toUri(),
            // List concatenation, selected uris first; duplicates are kept
            files = (selected as Collection<Uri>) + unZippedUriList.toMutableList(),
            isUnArchive = true,
        )
}
