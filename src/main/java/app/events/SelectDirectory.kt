package app.events

import java.io.File

import com.britefen.zip.ui.fileSystem.FileDir

/**
 * result is called with the chosen directory. Lambda identity affects equality.
 */
data class SelectDirectory(
        val title: String,
        val initialFileDir: FileDir,
        val result: (File) -> Unit
) : DialogAction()
