package app.events

import com.britefen.zip.ui.fileSystem.FileDir

/**
 * result is called with the chosen FileDir. Lambda identity affects equality.
 */
data class SelectDirectory(
        val title: String,
        val initialFileDir: FileDir,
        val result: (FileDir) -> Unit
) : DialogAction()
