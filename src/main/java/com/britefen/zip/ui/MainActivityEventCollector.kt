/*
 * Turns events from the main screen's flows into UI work on MainActivity: dialogs, toasts, share
 * intents, progress updates and navigation. Each collector instance is tied to one event kind by
 * an integer from the companion constants. Its emit casts every value to the type that kind
 * expects and then branches on the concrete event. The branches share state through fields on the
 * activity. A start event stores a dialog, later progress events update it, and completion or
 * failure events dismiss it and often clear the field. Order matters: a progress event that
 * arrives before its start finds no dialog and changes nothing.
 */
package com.britefen.zip.ui

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import androidx.core.content.FileProvider
import androidx.core.net.toFile
import androidx.lifecycle.lifecycleScope
import com.solveno.common.widget.dialog.LoadingProgressDialog
import com.britefen.user.ui.login.LoginDialogFragment
import com.britefen.zip.R
import com.britefen.zip.ui.main.widget.progress.UnArchiveProgressDialog
import com.britefen.zip.ui.widget.selectDirectory.DirectorySelectDialogFragment
import com.britefen.zip.ui.widget.zip.FentaNiaFragment
import common.util.CommonHelper
import dispatchers.AppDispatchers
import app.events.ActionEvent
import app.events.ChoiceState
import app.events.CompleteMessage
import app.events.CompleteWithPrivateStorage
import app.events.CompressingState
import app.events.DialogContent
import app.events.Dismiss
import app.events.DismissState
import app.events.ErrorKindState
import app.events.ExtractState
import app.events.ExtractingProgress
import app.events.FailedError
import app.events.FailedMessage
import app.events.FailedResult
import app.events.GetUnArchivePassword
import app.events.ImportEvent
import app.events.ImportState
import app.events.PartlyCompleted
import app.events.ZipState
import app.events.ProcessingState
import app.events.ProgressUpdate
import app.events.ResultState
import app.events.SelectDirectory
import app.events.ShareFiles
import app.events.ShowFailed
import app.events.ShowFileListDialog
import app.events.ShowLoading
import app.events.ShowSuccess
import app.events.StartMessage
import app.events.StartWithPrivateStorage
import app.events.StartWithTotal
import app.events.SubmitState
import app.events.SuccessImport
import app.events.UseTimeLimitEvent
import app.events.UseTimeLimitState
import app.events.ZipConfigDialog
import app.events.ZipResult
import app.support.showToast
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.logging.LogManager
import ui.dialog.MigrateUiModel

/**
 * A FlowCollector whose eventType must match the element type of the flow it collects, because
 * emit casts blindly on that number; a mismatch makes the cast throw a ClassCastException.
 */
class MainActivityEventCollector(
    private val activity: MainActivity,
    private val eventType: Int
) : FlowCollector<Any> {
    /**
     * Picks the branch by eventType, never by the runtime class of value. The two rate-dialog
     * branches use return to leave emit early, which skips the success message that would
     * otherwise follow.
     */
    override suspend fun emit(value: Any) {
        when (eventType) {
            EVENT_TYPE_ACTION -> {
                // Throws if an action collector is given a value that is not an ActionEvent.
                val mainAction = value as ActionEvent
                val log = LogManager.tree
                log.tag("MainActivity")
                log.debug("@@@ mainAction: $mainAction")
                when (mainAction) {
                    is ShareFiles -> {
                        val files = mainAction.files
                        val size = files.size
                        // Only counts of one and more than one are handled, so an empty file list
                        // does nothing.
                        if (size == 1) {
                            val fileEntity = files.first()
                            // A single directory cannot be shared directly, so the user is offered
                            // compression instead; confirming opens the zip configuration dialog
                            // through the view model.
                            if (fileEntity.isDirectory) {
                                val message = activity.getString(R.string.share_dir_is_not_supported_yet)
                                val confirmText = activity.getString(R.string.compress)
                                activity.showBottomConfirmDialog(message, confirmText) {
                                    activity.viewModel.showZipConfigDialog()
                                }
                            } else {
                                var uri: Uri? = null
                                // Either toFile or getUriForFile can throw, for example on a
                                // non-file URI or a path the provider does not cover. Both cases
                                // are caught, which leaves uri null and leads to the failure toast
                                // below.
                                try {
                                    uri = FileProvider.getUriForFile(
                                        activity,
                                        "com.britefen.zip.fileprovider",
                                        fileEntity.uri.toFile()
                                    )
                                } catch (e: Exception) {
                                    LogManager.tree.error(e)
                                }
                                if (uri == null) {
                                    activity.showToast(R.string.share_file_failed)
                                } else {
                                    val intent = Intent(Intent.ACTION_SEND)
                                    // Without this flag, the app picked in the chooser would have
                                    // no read access to the content URI.
                                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                    intent.putExtra(Intent.EXTRA_STREAM, uri)
                                    val mimeType = fileEntity.mimeType
                                    // An empty MIME type falls back to the wildcard type, so every
                                    // share target can still be offered.
                                    intent.type = if (mimeType.isEmpty()) "*/*" else mimeType
                                    val chooser = Intent.createChooser(intent, activity.getString(R.string.share_file))
                                    // The chooser is launched through exitEditModeLauncher rather
                                    // than startActivity, so whatever callback that launcher
                                    // registers runs when the chooser returns.
                                    activity.exitEditModeLauncher.launch(chooser)
                                }
                            }
                        } else if (size > 1) {
                            val message = activity.getString(R.string.cannot_share_directory_please_compress_first)
                            val confirmText = activity.getString(R.string.compress)
                            activity.showBottomConfirmDialog(message, confirmText) {
                                activity.viewModel.showZipConfigDialog()
                            }
                        }
                    }

                    is GetUnArchivePassword -> activity.showPasswordDialog(
                        false,
                        mainAction.fileEntity,
                        mainAction.onSkip,
                        mainAction.result
                    )

                    is ShowSuccess -> activity.showSuccess(
                        mainAction.autoDismiss,
                        mainAction.res,
                        mainAction.text
                    )

                    is ZipConfigDialog -> {
                        val fragmentManager = activity.supportFragmentManager
                        val savePath = mainAction.savePath
                        // The fragment reads its save path and optional zip option back from these
                        // bundle keys, so the key strings must match what FentaNiaFragment
                        // expects.
                        val fragment = FentaNiaFragment()
                        val bundle = Bundle()
                        bundle.putParcelable("SAVE_PATH_KEY", savePath)
                        val zipOption = mainAction.zipOption
                        // The option key is added only when a value exists, so the fragment can
                        // tell "no option" from an empty one by whether the key is present.
                        if (zipOption != null) {
                            bundle.putParcelable("ZIP_OPTION_KEY", zipOption)
                        }
                        fragment.arguments = bundle
                        fragment.show(fragmentManager, "FentaNiaFragment")
                    }

                    is SelectDirectory -> {
                        val fragmentManager = activity.supportFragmentManager
                        val fragment = DirectorySelectDialogFragment()
                        // The fragment is configured from the action before it is shown, so
                        // whatever setup MainActivityReceiveEvent2 applies is in place when the
                        // dialog first appears.
                        MainActivityReceiveEvent2(mainAction).invoke(fragment)
                        fragment.show(fragmentManager, "DirectorySelectDialog")
                    }

                    // These three singleton error states each map to one fixed dialog and carry no
                    // data.
                    ErrorKindState.LoginFailed -> LoginDialogFragment.showDialog(activity.supportFragmentManager)
                    ErrorKindState.PrivateStorageUseFailedWithExtraSpace -> activity.showPrivateStorageFeatureDescription()
                    ErrorKindState.PrivateStorageSizeChangeFailed -> activity.showPrivateStorageSettingDialog()
                    is ShowFileListDialog -> activity.showFileListBottomSheetDialog(
                        isHomeDir = true,
                        title = mainAction.title,
                        fileEntityList = mainAction.fileEntities,
                        onImportClick = null,
                    )

                    else -> {}
                }
            }

            EVENT_TYPE_IMPORT -> {
                // Throws if an import collector receives anything other than an ImportEvent.
                val importState = value as ImportEvent
                val log = LogManager.tree
                log.tag("MainActivity")
                log.debug("@@@ import file event $importState")
                when (importState) {
                    // Login is not opened here but forwarded to the main fragment as a SubmitState
                    // event.
                    ChoiceState.OpenLogin -> activity.viewModel.dispatchMainFragmentEvent(
                        SubmitState.LoginDialog
                    )

                    // Dismisses the current result dialog but keeps the field, so a later dismiss
                    // call on the same reference can still happen.
                    ChoiceState.Dismiss -> activity.resultDialog?.dismiss()
                    is StartMessage -> {
                        // The previous result dialog is dismissed here before the field is
                        // overwritten.
                        activity.resultDialog?.dismiss()
                        // The new dialog is stored, so the next import event can dismiss it before
                        // it shows its own.
                        activity.resultDialog =
                            CommonHelper.showResultDialog(activity.supportFragmentManager) {
                                setContent(importState)
                            }
                    }

                    is SuccessImport -> {
                        // Same replace-then-store pattern as the start message, so at most one
                        // result dialog from this branch is tracked at a time.
                        activity.resultDialog?.dismiss()
                        activity.resultDialog =
                            CommonHelper.showResultDialog(activity.supportFragmentManager) {
                                setContent(importState)
                            }
                        // Navigation happens after the success dialog is shown, so the dialog is
                        // already on screen while the back stack pops.
                        if (importState.navigateBack) {
                            activity.navController.navigateUp()
                        }
                    }

                    is FailedMessage -> {
                        activity.resultDialog?.dismiss()
                        activity.resultDialog =
                            CommonHelper.showResultDialog(activity.supportFragmentManager) {
                                setContent(importState)
                            }
                    }

                    else -> {}
                }
            }

            EVENT_TYPE_IMPORT_FILE_STATE -> {
                // Throws if this collector receives anything other than an ImportState.
                val importUiState = value as ImportState
                val log = LogManager.tree
                log.tag("MainViewModel")
                log.debug("@@@ unarchiveEventFlow collect $importUiState")

                when (importUiState) {
                    is Dismiss -> {
                        activity.dismissUnArchiveProgressDialog()
                        // A null message closes the progress dialog silently; otherwise the
                        // message is shown as a toast.
                        importUiState.msg?.let { activity.showToast(it) }
                    }

                    ExtractState.Failed -> {
                        activity.dismissUnArchiveProgressDialog()
                        activity.showToast(R.string.import_failed)
                    }

                    is UseTimeLimitEvent -> {
                        // The flag is passed through to choose how the limit dialog is presented.
                        activity.showUnzipLimitDialog(importUiState.hasRewardTimes)
                    }

                    is StartWithTotal -> {
                        val tipsText = activity.getString(R.string.unarchive_file_executing)
                        // The counter always starts at the first file. For example, a total of 3
                        // shows "1/3", while a total of 1 or less shows no counter.
                        val description = if (importUiState.total > 1) "1/${importUiState.total}" else null
                        // Any previous progress dialog is closed first, so a repeated start does
                        // not stack two dialogs.
                        activity.dismissUnArchiveProgressDialog()
                        val fragmentManager = activity.supportFragmentManager
                        // This retags the shared logger, so later debug lines through this tree
                        // use the new tag until it is changed again.
                        log.tag("UnArchiveProgressDialog")
                        log.debug("@@@ content $tipsText, @@@ description: $description")
                        val dialog = UnArchiveProgressDialog()
                        val bundle = Bundle()
                        // UnArchiveProgressDialog reads its text from these bundle keys; a null
                        // description is stored under its key as null.
                        bundle.putString("TIPS_TEXT_KEY", tipsText)
                        bundle.putString("DESCRIPTION_KEY", description)
                        dialog.arguments = bundle
                        // Cancelling the dialog asks the view model to stop the extraction instead
                        // of only closing the UI.
                        dialog.onCancel = { activity.viewModel.cancelUnArchive() }
                        dialog.show(fragmentManager, "UnArchiveProgressDialog")
                        // Stored so that ExtractingProgress can update this dialog and
                        // dismissUnArchiveProgressDialog can close it.
                        activity.unArchiveProgressDialog = dialog
                    }

                    is PartlyCompleted -> {
                        activity.dismissUnArchiveProgressDialog()
                        // This red, semibold style highlights only the failed-file count inside
                        // the message.
                        val style = SpanStyle(
                            color = Color(0xFFFF0000),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                        val message =
                            buildAnnotatedString {
                                // The outer span repeats the size and weight but uses a partly
                                // transparent black, so only the color sets the count apart from
                                // the surrounding text.
                                withStyle(
                                    style.copy(
                                        color = Color(0xD9000000),
                                        fontSize = 16.sp,
                                        fontWeight = FontWeight.SemiBold
                                    )
                                ) {
                                    append(activity.getString(R.string.above))
                                    withStyle(style) {
                                        // The count is formatted into the how_many_files string.
                                        // With two failed files, the argument is 2, and the span
                                        // is built from the above, count and unzip_file_failed
                                        // resources in that order.
                                        append(
                                            activity.getString(
                                                R.string.how_many_files,
                                                importUiState.failedFileEntities.size
                                            )
                                        )
                                    }
                                    append(activity.getString(R.string.unzip_file_failed))
                                }
                            }

                        // The bottom sheet lists only the failed entries; the import callback from
                        // the event is passed through so the sheet can offer a retry or import
                        // action.
                        activity.showFileListBottomSheetDialog(
                            isHomeDir = importUiState.isHomeDir,
                            title = message,
                            fileEntityList = importUiState.failedFileEntities,
                            onImportClick = importUiState.onImportButtonClick
                        )
                    }

                    ExtractState.Success -> {
                        activity.dismissUnArchiveProgressDialog()
                        val viewModel = activity.viewModel
                        // The rate dialog replaces the success message only when remote config
                        // enables it, it has not been shown before, and the unzip count equals the
                        // configured count exactly. For example, with a configured count of 3, a
                        // total of 3 shows the dialog, while 2 or 4 show the success message.
                        if (viewModel.remoteConfig.rateConfig.value.isShow) {
                            val preference = viewModel.appPreference
                            if (!preference.hasShowRateDialogFlow.value &&
                                preference.totalUnzipTimesFlow.value.toLong() ==
                                viewModel.remoteConfig.rateConfig.value.unzipTimes.toLong()
                            ) {
                                activity.showRateDialog()
                                return
                            }
                        }

                        // The first argument asks for auto-dismiss, and the text comes from the
                        // string resource, with no extra text.
                        activity.showSuccess(true, R.string.import_completed, null)
                    }

                    is ExtractingProgress -> {
                        // The index is zero-based, so index 1 of 4 shows "2/4". Single-file
                        // imports pass null, which shows no counter.
                        val description = if (importUiState.total > 1) {
                            "${importUiState.index + 1}/${importUiState.total}"
                        } else {
                            null
                        }
                        // If no progress dialog is stored, the update is dropped.
                        activity.unArchiveProgressDialog?.updateProgress(importUiState.progress, description)
                    }

                    else -> {}
                }
            }

            EVENT_TYPE_CLEAN -> {
                // Throws if the clean collector is given a value that is not DialogContent.
                val dialogContent = value as DialogContent
                when (dialogContent) {
                    is ShowLoading -> {
                        // The loading dialog is stored in its own field, separate from
                        // resultDialog, so the dismiss states below close only this one.
                        activity.exitResultDialog =
                            CommonHelper.showResultDialog(activity.supportFragmentManager, dialogContent.showLoadingDialog())
                    }

                    DismissState.ScanSuccess -> {
                        // dismissAllowingStateLoss avoids the IllegalStateException that dismiss
                        // raises after the activity has saved its state.
                        activity.exitResultDialog?.dismissAllowingStateLoss()
                    }

                    DismissState.ExitEditMode -> {
                        activity.exitResultDialog?.dismissAllowingStateLoss()
                    }

                    is ShowFailed -> {
                        activity.exitResultDialog?.dismissAllowingStateLoss()
                        // The toast is shown only when the failure carries an error message.
                        dialogContent.error?.let { activity.showToast(it) }
                    }

                    else -> {}
                }
            }

            EVENT_TYPE_MIGRATE -> {
                // Throws if the migration collector receives anything other than a ZipState.
                val importState = value as ZipState
                when (importState) {
                    is StartWithPrivateStorage -> {
                        val enablePrivateStorage = importState.enablePrivateStorage
                        // The start state resets the model with progress 0 and a disabled button,
                        // so the dialog cannot be closed until completion or failure enables it.
                        // The title and text depend on whether private storage is being turned on
                        // or off.
                        activity.migrateUiModelState.value =
                            MigrateUiModel(
                                titleRes = if (enablePrivateStorage) {
                                    R.string.enable_private_storage_migration_title
                                } else {
                                    R.string.disable_private_storage_migration_title
                                },
                                buttonTextRes = if (enablePrivateStorage) {
                                    R.string.enable_private_storage_migration_desc
                                } else {
                                    R.string.disable_private_storage_migration_desc
                                },
                                buttonEnable = false,
                                progress = 0f,
                                completeDescriptionRes = null
                            )
                        activity.showMigrateDialog(false)
                        // Keeps the screen awake for the length of the migration; both end states
                        // below turn this back off.
                        activity.binding.rootView.keepScreenOn = true
                    }

                    is ProgressUpdate -> {
                        // The view model is notified with ResultState.fourth on every progress
                        // update, before the progress value changes.
                        activity.viewModel.onClick(ResultState.fourth)
                        activity.lifecycleScope.launch(AppDispatchers.Main) {
                            // The update carries the file index and count only; title and button
                            // text stay those that the start set.
                            activity.migrateUiModelState.value =
                                activity.migrateUiModelState.value.copy(
                                    progress = (importState.index + 1).toFloat() / importState.total
                                )
                        }
                    }

                    is CompleteWithPrivateStorage -> {
                        // Any open compose sheet is dismissed and its field cleared before the
                        // finished dialog is shown, so no stale sheet reference remains.
                        activity.composeBottomSheet?.dismissAllowingStateLoss()
                        activity.composeBottomSheet = null
                        activity.showMigrateDialog(true)
                        // The finished model enables the button and fixes progress at 1, replacing
                        // the in-progress model completely rather than copying it.
                        activity.migrateUiModelState.value =
                            MigrateUiModel(
                                titleRes = if (importState.enablePrivateStorage) {
                                    R.string.enable_private_storage_migration_finish_title
                                } else {
                                    R.string.disable_private_storage_migration_finish_title
                                },
                                buttonTextRes = R.string.ok,
                                buttonEnable = true,
                                progress = 1f,
                                completeDescriptionRes = if (importState.enablePrivateStorage) {
                                    R.string.enable_private_storage_migration_finish_desc
                                } else {
                                    R.string.disable_private_storage_migration_finish_desc
                                }
                            )
                        activity.binding.rootView.keepScreenOn = false
                    }

                    is FailedResult -> {
                        activity.composeBottomSheet?.dismissAllowingStateLoss()
                        activity.composeBottomSheet = null
                        activity.showMigrateDialog(true)
                        // The failure model uses the error resource from the event as its
                        // description and adds an error icon, otherwise matching the completion
                        // layout.
                        activity.migrateUiModelState.value =
                            MigrateUiModel(
                                titleRes = R.string.migration_failed,
                                buttonTextRes = R.string.ok,
                                buttonEnable = true,
                                progress = 1f,
                                completeDescriptionRes = importState.errorRes,
                                completeIconRes = R.drawable.error_icon
                            )
                        activity.binding.rootView.keepScreenOn = false
                    }

                    else -> {}
                }
            }

            // Any other event type carries archive (zip) results.
            else -> {
                // Throws if the value is not a ZipResult; the archive constant reaches this branch
                // because it is not listed above.
                val archiveState = value as ZipResult
                val log = LogManager.tree
                log.tag("archiveEvent")
                log.debug(archiveState.toString())
                when (archiveState) {
                    ProcessingState.Success -> {
                        // The field is cleared after dismissal, so later progress events find no
                        // dialog and do nothing.
                        activity.loadingProgressDialog?.dismissAllowingStateLoss()
                        activity.loadingProgressDialog = null
                    }

                    ProcessingState.Failed -> {
                        activity.loadingProgressDialog?.dismissAllowingStateLoss()
                        activity.loadingProgressDialog = null
                        // Unlike Success, this also tells the user that compression could not
                        // start.
                        activity.showToast(R.string.zip_start_failed)
                    }

                    is UseTimeLimitState -> activity.showZipLimitDialog(archiveState.hasRewardTimes)
                    ProcessingState.StartProcessing -> {
                        val fragmentManager = activity.supportFragmentManager
                        val dialog = LoadingProgressDialog()
                        // Cancelling the loading dialog asks the view model to stop archiving.
                        dialog.cancelAction = { activity.viewModel.cancelArchive() }
                        dialog.show(fragmentManager, "loading")
                        // Stored so that CompressingState, completion and failure events can reach
                        // this dialog.
                        activity.loadingProgressDialog = dialog
                    }

                    is CompressingState -> {
                        val dialog = activity.loadingProgressDialog
                        // Progress is applied only when both the dialog and its view binding
                        // exist; otherwise the event is ignored.
                        if (dialog != null) {
                            val progress = archiveState.progress
                            val binding = dialog.binding
                            if (binding != null) {
                                // The fraction is scaled to the bar's maximum and truncated. For
                                // example, with a maximum of 100, a progress of 0.456 sets the bar
                                // to 45.
                                val progressValue = (dialog.maxProgress * progress).toInt()
                                val progressBar = binding.progressBar
                                // The animated setProgress(int, boolean) overload exists only from
                                // API 24, so older devices set the value without animation.
                                if (Build.VERSION.SDK_INT >= 24) {
                                    progressBar.setProgress(progressValue, true)
                                } else {
                                    progressBar.progress = progressValue
                                }
                                // The label also truncates: 0.456 becomes "45%".
                                binding.progressText.text = (progress * 100).toInt().toString() + "%"
                            }
                        }
                    }

                    is CompleteMessage -> {
                        activity.loadingProgressDialog?.dismissAllowingStateLoss()
                        activity.loadingProgressDialog = null

                        val viewModel = activity.viewModel
                        // Same rate-dialog rule as extraction, but counted against zip totals and
                        // the configured zip count.
                        if (viewModel.remoteConfig.rateConfig.value.isShow) {
                            val preference = viewModel.appPreference
                            if (!preference.hasShowRateDialogFlow.value &&
                                preference.totalZipTimesFlow.value.toLong() ==
                                viewModel.remoteConfig.rateConfig.value.zipTimes.toLong()
                            ) {
                                activity.showRateDialog()
                                return
                            }
                        }
                        // The success text comes from the event message, not from a resource.
                        activity.showSuccess(true, null, archiveState.message)
                    }

                    is FailedError -> {
                        val title = activity.getString(R.string.archive_file_failed)
                        activity.loadingProgressDialog?.dismissAllowingStateLoss()
                        activity.loadingProgressDialog = null
                        // This result dialog is not stored in any field, so the dismiss branches
                        // in this collector never close it.
                        CommonHelper.showResultDialog(activity.supportFragmentManager) {
                            setTitle(title)
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * These numbers choose the branch in emit. Values not matched there, including the archive
     * value, go to the ZipResult branch.
     */
    companion object {
        const val EVENT_TYPE_CLEAN = 0
        const val EVENT_TYPE_IMPORT_FILE_STATE = 1
        const val EVENT_TYPE_IMPORT = 2
        const val EVENT_TYPE_MIGRATE = 3
        const val EVENT_TYPE_ACTION = 4
        const val EVENT_TYPE_ARCHIVE = 5
    }
}
