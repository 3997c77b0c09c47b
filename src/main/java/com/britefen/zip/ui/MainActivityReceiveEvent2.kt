/*
 * Prepares a DirectorySelectDialogFragment from a SelectDirectory event: initial directory under
 * FILE_DIR_KEY, title as pathText, and a listener that returns the choice.
 */
package com.britefen.zip.ui

import android.os.Bundle
import com.britefen.zip.ui.widget.selectDirectory.DirectorySelectDialogFragment
import app.events.ActionEvent
import app.events.SelectDirectory

internal class MainActivityReceiveEvent2(private val dataHolder: ActionEvent): (DirectorySelectDialogFragment) -> Unit {

    override fun invoke(it: DirectorySelectDialogFragment) {
        // Any ActionEvent other than SelectDirectory throws ClassCastException here.
        dataHolder as SelectDirectory
        it.arguments = Bundle().apply {
            putParcelable("FILE_DIR_KEY", dataHolder.initialFileDir)
        }
        it.pathText = dataHolder.title
        it.directorySelectedListener = MainActivityReceiveEvent21(dataHolder, it)
    }
}
