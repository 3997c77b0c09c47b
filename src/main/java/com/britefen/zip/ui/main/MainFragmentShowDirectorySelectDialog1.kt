package com.britefen.zip.ui.main

import java.io.File

internal class MainFragmentShowDirectorySelectDialog1(
    private val fragment: MainFragment,
    private val multiple: Boolean
) :
    Function1<File, Unit> {
    override fun invoke(destination: File) {
        // The flag is true for copy (BottomEditEventHandler); move takes the files out of their folder.
        if (multiple) fragment.mainViewModel.copyFiles(destination, multiple)
        else fragment.mainViewModel.moveFiles(destination)
    }
}
