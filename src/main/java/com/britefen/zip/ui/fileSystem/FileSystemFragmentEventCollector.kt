/*
 * Routes values from a flow to the file system fragment and its view model. Each emit casts the
 * value by the fixed eventType and then, per subtype, launches view model work on the IO
 * dispatcher in viewModelScope, updates list or main UI state through the fragment, or shows
 * dialogs and toasts. Launched work is not awaited, so the fragment calls in each branch run
 * without waiting for that work to end. The fragment's resultDialog is shared state:
 * CancelledState sets it, and CompleteDelete and FailedDelete dismiss and clear it.
 */
package com.britefen.zip.ui.fileSystem

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.britefen.zip.R
import common.util.CommonHelper
import app.events.ArchiveItem
import app.events.ClickEvent
import app.events.CancelledState
import app.events.CompleteDelete
import app.events.CopyFiles
import app.events.FailedDelete
import app.events.FileAction
import app.events.MoveFileAndCreateDir
import app.events.NewArchiveFile
import app.events.NewDirFile
import app.events.NewFileInDir
import app.events.Rename
import app.events.ResultState
import app.events.SaveImageAction
import app.events.UnArchiveResult
import app.filesystem.FileListRequestParams
import app.events.moveFilesToNewDirEvent
import app.events.newArchiveEvent
import app.events.newDirFileEvent
import app.events.newFileInDir
import app.logging.LogManager
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import utils.showToast

/**
 * eventType decides how each value is cast: 0 means FileListRequestParams, 1 means FileAction, and
 * anything else means ClickEvent. A value of the wrong type throws ClassCastException.
 */
class FileSystemFragmentEventCollector(
    private val fragment: FileSystemFragment,
    private val eventType: Int
) : FlowCollector<Any> {

    /**
     * Slow view model work is launched rather than awaited, except for ResultState.fourth, which
     * calls updateCurrentFileList directly in the collecting coroutine.
     */
    override suspend fun emit(value: Any) {
        when (eventType) {
            0 -> {
                val p1 = value as FileListRequestParams
                // The work is launched on IO in viewModelScope, so emit returns before it
                // finishes. The listing of an earlier request is cancelled and ends first, so the
                // list ends with the latest request's, not with whichever listing took longest.
                val previous = fragment.fileSystemViewModel.fileListJob
                // The new job is stored in fileListJob as soon as launch returns, so the next
                // request finds and cancels this one even if it has not started yet.
                fragment.fileSystemViewModel.fileListJob = fragment.fileSystemViewModel.viewModelScope.launch(IO) {
                    previous?.cancelAndJoin()
                    fragment.fileSystemViewModel.updateFileList(p1)
                }
            }
            // The inner when is a statement, so a FileAction that matches none of the listed
            // subtypes does nothing.
            1 -> {
                val p1 = value as FileAction
                when (p1) {
                    is NewFileInDir -> {
                        // newFileInDir gets fragment::newFileState as a callback; this branch,
                        // SaveImageAction and Rename only launch work and touch no list state
                        // here.
                        fragment.fileSystemViewModel.viewModelScope.launch(IO) {
                            fragment.fileSystemViewModel.newFileInDir(p1, fragment::newFileState)
                        }
                    }
                    is NewArchiveFile -> {
                        fragment.fileSystemViewModel.viewModelScope.launch(IO) {
                            fragment.fileSystemViewModel.newArchiveEvent(p1)
                        }
                        // The archive, directory, unarchive and copy branches all pass currentId 0
                        // with lastState false; only MoveFileAndCreateDir passes lastState true.
                        fragment.dispatchLazyListAction(
                            currentId = 0,
                            lastState = false
                        )
                    }
                    is NewDirFile -> {
                        fragment.fileSystemViewModel.viewModelScope.launch(IO) {
                            fragment.fileSystemViewModel.newDirFileEvent(p1)
                        }
                        fragment.dispatchLazyListAction(
                            currentId = 0,
                            lastState = false
                        )
                    }
                    is UnArchiveResult -> {
                        fragment.fileSystemViewModel.viewModelScope.launch(IO) {
                            fragment.fileSystemViewModel.newUnArchiveEvent(p1)
                        }
                        fragment.dispatchLazyListAction(
                            currentId = 0,
                            lastState = false
                        )
                    }
                    is SaveImageAction -> {
                        fragment.fileSystemViewModel.viewModelScope.launch(IO) {
                            fragment.fileSystemViewModel.saveImageEvent(p1)
                        }
                    }
                    is CopyFiles -> {
                        fragment.dispatchLazyListAction(
                            currentId = 0,
                            lastState = false
                        )

                        // CopyFilesEventHandler runs on IO and is not awaited, so the added-files
                        // event and the success message below go out before the copy ends.
                        fragment.fileSystemViewModel.viewModelScope.launch(IO) {
                            CopyFilesEventHandler(fragment.fileSystemViewModel, p1).run()
                        }

                        val currentFile = fragment.fileSystemViewModel.currentFile
                        // The add-files event is sent only when the target is not the directory on
                        // show; copying into currentFile itself sends none.
                        if (p1.dstDir != currentFile) {
                            // The description uses the move hint when deleteOriginalFiles is true
                            // and the copy hint otherwise; the success message below follows the
                            // same flag.
                            fragment.mainViewModel.dispatchAddNewFilesEvent(
                                ArchiveItem(
                                    dstDir = Uri.fromFile(p1.dstDir),
                                    files = p1.dstFiles,
                                    description = if (p1.deleteOriginalFiles) {
                                        fragment.getString(R.string.move_files_to_dir_hint)
                                    } else {
                                        fragment.getString(R.string.copy_files_hint)
                                    }
                                )
                            )
                        }
                        fragment.dispatchMainAction(
                            actionId = if (p1.deleteOriginalFiles) {
                                R.string.move_files_success
                            } else {
                                R.string.copy_files_success
                            }
                        )
                    }
                    is CancelledState -> {
                        // The dialog is kept in resultDialog so a later CompleteDelete or
                        // FailedDelete can dismiss it; its block does nothing.
                        fragment.resultDialog = CommonHelper.showResultDialog(
                            fragmentManager = fragment.childFragmentManager,
                            block = {}
                        )
                    }
                    is CompleteDelete -> {

                        // Clearing the field after dismiss means a second delete event finds null
                        // and skips the call.
                        fragment.resultDialog?.dismiss()
                        fragment.resultDialog = null

                        fragment.fileSystemViewModel.viewModelScope.launch(IO) {
                            // Only the uris of the deleted entries go to DeleteFileListHandler; it
                            // runs on IO while the message is shown at once.
                            DeleteFileListHandler(fragment.fileSystemViewModel, p1.deleteFiles.map { it.uri }).run()
                        }
                        fragment.dispatchMainAction(
                            msg = p1.message
                        )
                    }
                    is FailedDelete -> {
                        fragment.resultDialog?.dismiss()
                        fragment.resultDialog = null
                        // A message from the event is shown as text through the context, and no
                        // toast appears when the fragment has no context; with no message, the
                        // fixed delete_failed string is shown.
                        if (p1.message != null) {
                            fragment.context?.showToast(
                                p1.message.toString()
                            )
                        } else {
                            fragment.showToast(R.string.delete_failed)
                        }
                    }
                    is Rename -> {
                        fragment.fileSystemViewModel.viewModelScope.launch(IO) {
                            fragment.fileSystemViewModel.renameActionUpdateEvent(p1)
                        }
                    }
                    is MoveFileAndCreateDir -> {
                        // The success message is dispatched right after the launch, before the
                        // move finishes on IO.
                        fragment.dispatchLazyListAction(
                            currentId = 0,
                            lastState = true
                        )

                        fragment.fileSystemViewModel.viewModelScope.launch(IO) {
                            fragment.fileSystemViewModel.moveFilesToNewDirEvent(p1)
                        }

                        fragment.dispatchMainAction(
                            actionId = R.string.dir_move_success
                        )
                    }
                }
            }
            else -> {
                val p1 = value as ClickEvent
                LogManager.tag("FileSystemFragment")
                LogManager.debug("@@@ receive click event $p1")
                // Each ResultState is compared by equality with the click event; any other click
                // event does nothing.
                when(p1) {
                    ResultState.fourth -> {
                        fragment.fileSystemViewModel.updateCurrentFileList()
                    }
                    ResultState.first -> {
                        fragment.fileSystemViewModel.viewModelScope.launch(IO) {
                            fragment.fileSystemViewModel.exitEditMode()
                        }
                    }
                    // The second and third branches differ only in the flag passed to
                    // updateAllSelectState: true for second, false for third.
                    ResultState.second -> {
                        fragment.fileSystemViewModel.viewModelScope.launch(IO) {
                            fragment.fileSystemViewModel.updateAllSelectState(true)
                        }
                    }
                    ResultState.third -> {
                        fragment.fileSystemViewModel.viewModelScope.launch(IO) {
                            fragment.fileSystemViewModel.updateAllSelectState(false)
                        }
                    }
                }
            }
        }
    }
}
