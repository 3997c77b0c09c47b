/*
 * Progress of a directory listing; updateFileListFromDir sets Complete after reading.
 */
package com.britefen.zip.ui.fileSystem

enum class LoadState {
    Initial,
    Loading,
    Complete
}
