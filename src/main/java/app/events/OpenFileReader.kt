/*
 * Holds the FileEntity to open and a chooser flag (default true) as a MainFragmentEvent.
 */
package app.events

import com.britefen.zip.data.model.FileEntity

data class OpenFileReader(val fileEntity: FileEntity, val openIntentChooser: Boolean = true) :
    MainFragmentEvent()
