package app.flow

import java.io.File
import java.io.FileFilter

/**
 * kind 0 accepts every file; kinds 1 and 2, used by the recursive scans, leave hidden files and
 * folders out.
 */
class FileFilter2(private val kind: Int) : FileFilter {

    override fun accept(file: File): Boolean = when (kind) {
        0 -> true
        else -> !file.isHidden
    }
}
