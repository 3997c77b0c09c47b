package com.britefen.zip.ui.main

import java.io.File

internal class MainFragmentShowDirectorySelectDialog1(
    private val fragment: MainFragment,
    private val multiple: Boolean
) :
    Function1<File, Unit> {
    override fun invoke(destination: File) {
        // The multiple flag chosen earlier is passed through unchanged.
        fragment.mainViewModel.copyFiles(destination, multiple)
    }
}
