/*
 * Holds the main screen's state and runs its file work: copy, move, delete, rename, import, zip
 * and unzip of the selected files, each launched in viewModelScope and reported through shared
 * flows and LiveData that the screens collect. The selection is the data source's folder-to-Uri
 * map, so most operations read it through getFileList and clear it when they finish. Zip and unzip
 * first pass canZip or canUnzip, which compare stored use counts with free plus reward limits
 * unless isProVersionFlow is true. While either runs, one timer moves the shared progress field
 * until resetProgressTimer or onArchiveFinish stops it. Unzipping walks the archive list in
 * unArchiveFiles, and onUnArchiveFilesError decides for each failure whether to go on, stop, or
 * wait for a password and restart at the same index.
 */
package com.britefen.zip.ui

import app.events.CopyFiles
import app.events.CompleteDelete
import app.events.ZipState
import app.common.BaseEvent
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.core.net.toUri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.solveno.common.utils.ResourceHandler
import com.britefen.user.data.repository.WechatRepository
import com.britefen.user.data.prefs.ReviewPreferenceStore
import com.britefen.user.data.prefs.UserPreference
import com.britefen.zip.R
import com.britefen.zip.data.FileDataSource
import com.britefen.zip.data.FileEntityDataSource
import com.britefen.zip.data.FileSortFilterRepository
import com.britefen.zip.data.FileSystemItemDataSource
import com.britefen.zip.data.TrashDataSource
import com.britefen.zip.data.model.FileEntity
import com.britefen.zip.data.preferenceStore.AppPreference
import com.britefen.zip.data.remoteConfig.AdConfig
import com.britefen.zip.data.remoteConfig.RemoteConfig
import com.britefen.zip.ui.fileBrowser.UnzipOption
import com.britefen.zip.ui.fileBrowser.ZipOption
import com.britefen.zip.ui.widget.zip.CompressMode
import com.britefen.zip.data.analyse.Analyse
import app.event.UnzipResultEvent
import app.event.ZipResultEvent
import com.britefen.zip.util.AppStrings
import app.storage.permission.MediaStoreSaver
import com.britefen.zip.util.archiver.archive.Archiver
import com.britefen.zip.util.archiver.ArchiveManager
import com.britefen.zip.util.archiver.UnArchiveManager
import com.britefen.zip.util.archiver.unArchive.sevenZipJBinding.CancelUnArchiveException
import com.britefen.zip.util.archiver.unArchive.sevenZipJBinding.PasswordRequiredException
import com.britefen.zip.util.archiver.unArchive.sevenZipJBinding.UnArchivedException
import com.britefen.zip.util.archiver.unArchive.sevenZipJBinding.UnArchivedFailedException
import com.britefen.zip.util.io.FileContract
import event.Event
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import app.events.ActionEvent
import app.events.ArchiveItem
import app.events.ClickEvent
import app.events.LoginBannerEvent
import app.events.Close
import state.DrawerPage
import state.FileMode
import app.events.CompleteMessage
import app.events.CompressingState
import app.events.DialogEvent
import app.events.DispatchEvent
import app.events.EnabledState
import app.events.ErrorKindState
import app.events.ExtractState
import app.events.ExtractingProgress
import app.events.PartlyCompleted
import app.events.StartWithTotal
import app.events.FailedError
import app.events.GetUnArchivePassword
import app.events.ImportEvent
import app.events.MainFragmentEvent
import app.events.MoveFileAndCreateDir
import app.events.NewArchiveFile
import app.events.NewDirFile
import app.events.NewFileInDir
import app.events.Rename
import app.events.SaveImageAction
import app.events.NoneState
import app.events.ProcessingState
import app.events.SuccessImport
import app.events.ImportState
import app.events.FileSystemEvent
import app.events.UnArchiveResult
import app.events.UseTimeLimitEvent
import app.events.UseTimeLimitState
import files.AddNewFilesEvent
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import app.logging.LogManager
import util2.isNotExpired
import util2.hasValidId
import pay.PayEventBus

/**
 * 列表操作
 * UI状态管理
 * 事件分发
 */
@HiltViewModel
class MainViewModel @Inject constructor(
    val fileDataSource: FileDataSource,
    val fileSystemItemDataSource: FileSystemItemDataSource,
    val fileEntityDataSource: FileEntityDataSource,
    resourceHandler: ResourceHandler,
    val userPreference: UserPreference,
    reviewPreference: ReviewPreferenceStore,
    val appPreference: AppPreference,
    val remoteConfig: RemoteConfig,
    val trashDataSource: Lazy<TrashDataSource>,
    val wechatRepository: Lazy<WechatRepository>,
    val analyse: Lazy<Analyse>,
    val payEventRepository: PayEventBus,
    val fileSortFilterRepository: FileSortFilterRepository,
    val photoUtils: Lazy<MediaStoreSaver>,
    val documentFileManager: AppStrings,
    val fileContract: FileContract
) : AbstractFileViewModel() {

    val resourceHandler: ResourceHandler = resourceHandler

    var isMigrating: Boolean = false

    /**
     * When set, getImportDirectory returns this folder and does not read the storage preference at
     * all.
     */
    var importDirectory: File? = null

    // 压缩/解压进度
    var progress = 0f
    /**
     * The one progress timer, shared by zip and unzip; each run replaces it, and
     * resetProgressTimer or onArchiveFinish cancels it and puts progress back to 0.
     */
    var timerJob: Job? = null

    var archiver: Archiver? = null

    /**
     * Cleared by unArchiveFiles only after a run reaches the end of its list; the stop paths
     * (cancel, password prompt) return before that line.
     */
    var unzipping: Boolean = false
    var zipping: Boolean = false

    val isProFlow = userPreference.userFlow
    val settingsFlow = appPreference.hasShowCommentPrizeBannerFlow

    /**
     * No replay: an action emitted while nothing collects is dropped, which is why
     * setupPrivateStorageInitialState waits for a subscriber before emitting.
     */
    val mutableEventFlow = MutableSharedFlow<ActionEvent>()
    val eventFlow: SharedFlow<ActionEvent> = mutableEventFlow.asSharedFlow()

    val mutableDialogVisible = MutableStateFlow(false)
    val dialogVisible: StateFlow<Boolean> = mutableDialogVisible

    /**
     * The banner shows when the stored flag is not true and the user is not pro; isProVersion is
     * read when the flag emits, so a change in pro state alone does not emit again.
     */
    val showCommentPrizeBannerFlow: Flow<Boolean> = settingsFlow
        .map { it != true && !isProVersion() }
        .flowOn(Dispatchers.Default)

    /**
     * Starts as false and stays false until the review preference has been read;
     * distinctUntilChanged keeps repeated equal values from reaching collectors.
     */
    val reviewState: StateFlow<Boolean> = reviewPreference.reviewVersionFlow
        .distinctUntilChanged()
        .flowOn(Dispatchers.Default)
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Pro when the review version is on or the stored user's term is not expired: a reviewed build
     * with an expired user gives true, an unreviewed build with an expired user gives false. Eager
     * sharing keeps value current for isProVersion.
     */
    val isProVersionFlow: StateFlow<Boolean> = combine(reviewState, isProFlow) { hasReviewed, isPro ->
        hasReviewed || isPro.isNotExpired()
    }
        .distinctUntilChanged()
        .flowOn(Dispatchers.Default)
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    val mutableUnzipEvents = MutableSharedFlow<UnzipOption>()
    val unzipEvents: SharedFlow<UnzipOption> = mutableUnzipEvents.asSharedFlow()

    val trashEvents = MutableSharedFlow<Unit>()

    // The drawer page asked for; MainActivity shows it once the drawer has closed.
    val mutablePageEvents = MutableSharedFlow<DrawerPage>()
    val pageEvents: SharedFlow<DrawerPage> = mutablePageEvents.asSharedFlow()

    /**
     * Null until setFileMode is called for the first time.
     */
    val fileMode = MutableStateFlow<FileMode?>(null)

    fun showPage(page: DrawerPage) {
        // The page is emitted from inside the Close event's callback, so pageEvents only fires
        // once the dialog host has run that callback.
        mutableDialogEvent.postValue(Event(Close { viewModelScope.launch { mutablePageEvents.emit(page) } }))
    }

    fun setCurrentFile(file: File?) {
        // Sets the folder that the title flows, the trash guide and createNewDirectoryAndMoveFiles
        // read.
        currentFile.value = file
    }

    fun setFileMode(mode: FileMode) {
        fileMode.value = mode
    }

    /**
     * Path of the folder files are saved in, following the private storage setting.
     */
    val storagePathFlow: Flow<String> =
        appPreference.saveInPrivateStorageFlow.map { fileDataSource.getExternalDir(it).absolutePath }

    /**
     * The second value is the private-storage flag, passed on as isZip; a null current folder is
     * skipped, so nothing is emitted until setCurrentFile has been given a folder.
     */
    val externalStorageTitleFlow: Flow<String> =
        combine(currentFile.filterNotNull(), appPreference.saveInPrivateStorageFlow) { dir, isZip ->
            getTitleForDir(dir, isZip)
        }.flowOn(Dispatchers.Default)

    /**
     * combine waits for every source, and trashEvents has no replay, so this emits nothing until a
     * recycle-bin change or restore has fired trashEvents once; after that it is true only in the
     * import directory while the guide flag is still false.
     */
    val isShowTrashEntranceGuideEvent: Flow<Boolean> = combine(
        appPreference.hasShowCommentPrizeBannerFlow,
        appPreference.showTrashEntranceGuideFlow,
        trashEvents,
        currentFile
    ) { _, hasShowGuide, _, dir ->
        !hasShowGuide && dir == getImportDirectory()
    }
        .distinctUntilChanged()
        .flowOn(Dispatchers.Default)

    init {
        // Runs the one-time storage choice off the main thread as soon as the view model is
        // created.
        viewModelScope.launch(Dispatchers.Default) {
            setupPrivateStorageInitialState()
        }
    }

    /**
     * The data source's file list as LiveData, active only while an observer is attached.
     */
    val fileLiveData = fileDataSource.fileListFlowData.asLiveData()

    val mutableSnackbarMessage = MutableLiveData<String>()
    val snackbarMessage: LiveData<String> = mutableSnackbarMessage

    val mutableProgressEvents = MutableSharedFlow<Float>()
    val progressEvents: SharedFlow<Float> = mutableProgressEvents

    // The last one is kept for a file list that starts later (a file shared in as the app starts);
    // the list that claims it replaces it with EmptyUiState (FileSystemFragmentOnViewCreated4).
    val mutableCompletionEvents = MutableSharedFlow<AddNewFilesEvent>(replay = 1)

    /**
     * Each dialog event is wrapped in Event so that a new observer after rotation does not handle
     * it twice.
     */
    val mutableDialogEvent = MutableLiveData<Event<DialogEvent>>()
    val dialogEvent: LiveData<Event<DialogEvent>> = mutableDialogEvent

    val mutableDialogState = MutableLiveData<Event<Boolean>>()

    // Refresh requests for the home file list, posted once the tutorial files are copied.
    val mutableFileSystemEvent = MutableLiveData<Event<FileSystemEvent>>()
    val fileSystemEvent: LiveData<Event<FileSystemEvent>> = mutableFileSystemEvent
    val dialogState: LiveData<Event<Boolean>> = mutableDialogState

    /**
     * No replay: the import event reaches only collectors that are subscribed when
     * dispatchImportEvent emits.
     */
    val mutableImportEvents = MutableSharedFlow<ImportEvent>()

    /**
     * Replay of 1 hands the last scroll state to a list that subscribes later.
     */
    val mutableScrollEvents = MutableSharedFlow<Boolean>(replay = 1)
    val scrollEvents: SharedFlow<Boolean> = mutableScrollEvents.asSharedFlow()

    val mutableSearchEvents = MutableSharedFlow<Boolean>()

    val mutableScrollUpEvents = MutableSharedFlow<Boolean>()
    val scrollUpEvents: SharedFlow<Boolean> = mutableScrollUpEvents.asSharedFlow()

    val mutableCurrentDir = MutableStateFlow<File?>(null)
    /**
     * The banner flag is only a trigger: the same folder is emitted again whenever it changes, and
     * nothing is emitted until that flag has produced a value.
     */
    val currentSelectedDirFlow: Flow<File?> =
        combine(mutableCurrentDir, appPreference.hasShowCommentPrizeBannerFlow) { dir, _ ->
            dir
        }.flowOn(Dispatchers.Default)

    val mutableZipConfigEvents = MutableSharedFlow<ZipOption?>()
    val zipConfigEvents: SharedFlow<ZipOption?> = mutableZipConfigEvents.asSharedFlow()

    /**
     * selectedFilesFlow is only a trigger, so the title is recomputed each time the selection
     * changes; it reads "" until the first folder and storage flag arrive.
     */
    val titleFlow: StateFlow<String> = combine(
        selectedFilesFlow,
        currentFile.filterNotNull(),
        appPreference.saveInPrivateStorageFlow
    ) { _, dir, isZip ->
        getTitleForDir(dir, isZip)
    }
        .flowOn(Dispatchers.Default)
        .stateIn(viewModelScope, SharingStarted.Eagerly, "")

    /**
     * Compose state, so setting it from postBusyState recomposes the views that read it.
     */
    val isBusy: MutableState<Boolean> = mutableStateOf(false)

    fun postBusyState(busy: Boolean) {
        isBusy.value = busy
    }

    val mutableUiActions = MutableSharedFlow<MainFragmentEvent>()

    val mutableDismissEvents = MutableSharedFlow<ImportState>()
    val dismissEvents: SharedFlow<ImportState> = mutableDismissEvents.asSharedFlow()

    val mutableMessageEvents = MutableSharedFlow<DispatchEvent>()
    val messageEvents: SharedFlow<DispatchEvent> = mutableMessageEvents.asSharedFlow()

    val mutableRewardEvents = MutableSharedFlow<ClickEvent>()

    init {
        // Expired items in the trash are cleared once for each view model instance, off the main
        // thread.
        viewModelScope.launch(Dispatchers.Default) {
            trashDataSource.get().clearExpiredFiles()
        }
    }

    val mutableLoginEvents = MutableSharedFlow<Unit>()
    val loginEvents: SharedFlow<Unit> = mutableLoginEvents.asSharedFlow()

    init {
        viewModelScope.launch(Dispatchers.Default) {
            // With nobody logged in the repository throws NotLoginException; that ends the refresh,
            // not the app.
            runCatching { wechatRepository.get().refreshUserInfo(false) }
        }
    }

    // The data source's selection, which the lists, rename and share read too (keys are folders)
    @Suppress("UNCHECKED_CAST")
    override fun getDirToSelectedFileUriMap(): HashMap<File, MutableSet<Uri>> =
        fileSystemItemDataSource.selectedFileMap as HashMap<File, MutableSet<Uri>>

    // The selected files, read from the file Uris that the lists select.
    fun getFileList(): List<File> = getAllSelectedFiles().mapNotNull { it.path }.map(::File)

    suspend fun canUnzip(): Boolean {
        // Pro users skip both the count and the limit event.
        if (isProVersion()) return true

        val freeUnzipUseLimit =
            withContext(Dispatchers.IO) { appPreference.freeUnzipUseLimitFlow.first() }
        val remoteUseLimit =
            withContext(Dispatchers.IO) { appPreference.rewardUseLimitWhenUnzipFlow.first() }
        val totalUnzipTimes = appPreference.totalUnzipTimesFlow.first()

        LogManager.tree.tag("canUnzip")
        LogManager.tree.d(
            "unzip free use limit is $freeUnzipUseLimit, reward unzip use limit: $remoteUseLimit, " +
                    "used times is $totalUnzipTimes"
        )

        // Worked example: free limit 3, reward limit 2, used 5 gives 5 < 5, false, so
        // UseTimeLimitEvent(true) goes out on the dismiss events; with reward limit 0 it would
        // carry false.
        return (totalUnzipTimes < freeUnzipUseLimit + remoteUseLimit).also {
            if (!it) {
                // dispatchUnArchiveEvent launches its own coroutine, so canUnzip returns false
                // before the limit event is delivered.
                dispatchUnArchiveEvent(
                    UseTimeLimitEvent(
                        remoteUseLimit > 0
                    )
                )
            }
        }
    }

    /**
     * Same rule as canUnzip with the zip counters, but the limit state is emitted on messageEvents
     * directly and canZip waits for that emit.
     */
    suspend fun canZip(): Boolean {
        if (isProVersion()) return true

        val freeUseLimit = appPreference.remoteUseLimitFlow.first()
        val rewardConfig = appPreference.rewardUseLimitWhenZipFlow.first()
        val totalZipTimes = appPreference.totalZipTimesFlow.first()

        LogManager.tree.tag("canZip")
        LogManager.tree.d(
            "zip free use limit is $freeUseLimit, reward limit is $rewardConfig, " +
                    "used times is $totalZipTimes"
        )
        // Worked example: free limit 5, reward 0, used 4 gives 4 < 5, true; once the count is 5 it
        // is false and UseTimeLimitState(false) is emitted.
        return (totalZipTimes < freeUseLimit + rewardConfig).also {
            if (!it) {
                mutableMessageEvents.emit(UseTimeLimitState(rewardConfig > 0))
            }
        }
    }

    suspend fun getImportDirectory(): File {
        // The elvis covers the whole chain: with importDirectory set it is returned as is,
        // otherwise the storage flag is read and getExternalDir picks the folder for it.
        return importDirectory ?: runBlocking(Dispatchers.IO) {
            appPreference.saveInPrivateStorageFlow.first()
        }.let { isSaveInPrivateStorage ->
            fileDataSource.getExternalDir(isSaveInPrivateStorage)
        }
    }

    suspend fun getTitleForDir(dir: File, isZip: Boolean): String =
        if (dir == fileDataSource.getExternalDir(isZip)) {
            resourceHandler.getString(R.string.internal_files_dir)
        } else {
            dir.name
        }

    fun increaseUnzipTimes() {
        // A separate increment; unArchiveFiles counts its own runs with
        // appPreference.increaseUnzipTimes and does not call this.
        viewModelScope.launch(Dispatchers.IO) {
            appPreference.increaseUnzipTimes()
        }
    }

    fun increaseZipTimes() {
        viewModelScope.launch(Dispatchers.IO) {
            appPreference.increaseZipTimes()
        }
    }

    suspend fun moveFilesToDirectory(directory: File) {
        // An empty selection only asks the UI to show the new folder; nothing is moved.
        val fileEntityList = getFileList()
        if (fileEntityList.isEmpty()) {
            mutableUiActions.emit(NewDirFile(directory))
            return
        }
        // The third argument is true here, while moveFiles passes false for the same call.
        fileDataSource.moveFiles(directory, fileEntityList, true)
        clearSelectedFiles()
        mutableUiActions.emit(MoveFileAndCreateDir(directory.toUri(), fileEntityList.map { it.toUri() }))
    }

    /**
     * Called by archiveFiles once the engine returns; the branch chosen by zipOption decides which
     * events the screens get.
     */
    suspend fun onArchiveFinish(
        savePath: File,
        saveUri: Uri,
        errorMessage: String?,
        zipOption: ZipOption?
    ) {
        // The timer stops first, so no late CompressingState can follow the final 1f or the
        // failure.
        timerJob?.cancel()
        timerJob = null
        progress = 0f

        // The zip count rises on every finish, including when errorMessage is non-null; it is
        // counted before CompleteMessage, which the rate prompt compares it on.
        appPreference.increaseZipTimes()

        if (errorMessage != null) {
            mutableMessageEvents.emit(FailedError(errorMessage))
            return
        }
        mutableMessageEvents.emit(CompressingState(1f))
        // A null zipOption, or any option not named below, takes the else branch: the archive is
        // announced as new and the completion message is shown.
        when (zipOption) {
            ZipOption.ZipToCurrentDirWithoutImport, ZipOption.ZipToOtherDirWithoutImport -> {
                mutableUiActions.emit(NewFileInDir(savePath, listOf(saveUri)))
                dispatchAction(NoneState.INSTANCE)
                mutableMessageEvents.emit(CompleteMessage(resourceHandler.getString(R.string.archive_completed)))
            }
            ZipOption.ImportFileAfterZip -> {
                mutableMessageEvents.emit(ProcessingState.Success)
                // The selection is cleared before the import event, unlike ImportFileThenZipFile,
                // which still needs the selection.
                clearSelectedFiles()
                dispatchImportEvent(
                    SuccessImport(
                        resourceHandler.getString(R.string.import_success),
                        savePath.toUri(),
                        listOf(saveUri),
                        true
                    )
                )
            }
            ZipOption.ImportFileThenZipFile -> {
                mutableMessageEvents.emit(ProcessingState.Success)
                // importSelectedFiles reads getAllSelectedFiles when it is called here, so the
                // files still selected are imported into savePath and the event lists the archive
                // Uri.
                importSelectedFiles(
                    importDir = { savePath },
                    importFileEvent = { dir, _ ->
                        dispatchImportEvent(
                            SuccessImport(
                                resourceHandler.getString(R.string.import_success),
                                dir.toUri(),
                                listOf(saveUri),
                                true
                            )
                        )
                    }
                )
            }
            else -> {
                mutableUiActions.emit(NewArchiveFile(saveUri))
                mutableMessageEvents.emit(CompleteMessage(resourceHandler.getString(R.string.archive_completed)))
            }
        }
        LogManager.tree.tag("tryArchiveFiles")
        LogManager.tree.d("onFinished ${saveUri.path}")
    }

    /**
     * Returns true when the current unarchive run should stop.
     */
    suspend fun onUnArchiveFilesError(
        e: Exception,
        entity: FileEntity,
        entities: List<FileEntity>,
        index: Int,
        isPreview: Boolean,
        outputDir: File,
        option: UnzipOption?,
        failedEntities: MutableSet<FileEntity>,
        outputFiles: MutableSet<File>
    ): Boolean {
        // Anything that is not an UnArchivedException marks this archive failed and lets the loop
        // go on to the next one.
        if (e !is UnArchivedException) {
            failedEntities.add(entity)
            return false
        }
        return when (e) {
            is CancelUnArchiveException -> {
                // Stops the run for good: partial output is reported and ExtractState.Failed
                // closes the dialog.
                cancelUnArchiveOperation(outputFiles, e.tempFile)
                true
            }
            is PasswordRequiredException -> {
                resetProgressTimer()
                e.tempFile?.let { deleteTempFile(it) }
                // Skip is offered only when the run has more than one archive; it records this one
                // as failed and restarts at index + 1 with no password.
                val onSkipBlock: (() -> Unit)? = if (entities.size > 1) {
                    {
                        failedEntities.add(entity)
                        unArchiveFiles(
                            entities, isPreview, index + 1, outputDir, null, option,
                            failedEntities, outputFiles
                        )
                    }
                } else {
                    null
                }
                // Worked example: with 3 archives and the second locked (index 1), Skip resumes at
                // index 2 with it in failedEntities, and the password resumes at index 1 with
                // (name, password); both keep the same failed and output sets.
                dispatchAction(
                    GetUnArchivePassword(entity, isPreview, onSkipBlock) { password: String ->
                        unArchiveFiles(
                            entities, isPreview, index, outputDir, entity.name to password, option,
                            failedEntities, outputFiles
                        )
                    }
                )
                // true ends the current loop, since the dialog's callback starts a new
                // unArchiveFiles run.
                true
            }
            is UnArchivedFailedException -> {
                // The archive is recorded and its temp file removed, and the loop moves on to the
                // next archive.
                failedEntities.add(entity)
                e.tempFile?.let { deleteTempFile(it) }
                false
            }
        }
    }

    /**
     * Runs once per install. The flag is set before the private directory is inspected, so later
     * launches just read the stored choice. If the private directory already holds files, private
     * storage is chosen and ErrorKindState is sent once MainActivity collects the events (the view
     * model's start makes the choice before that). A null listFiles result counts as empty and
     * selects public storage.
     */
    suspend fun setupPrivateStorageInitialState(): Boolean {
        // Once the flag is stored, this only returns the saved choice and changes nothing.
        val hasSet = runBlocking(Dispatchers.IO) { appPreference.hasSetPrivateStorageFlow.first() }
        if (hasSet) {
            return runBlocking(Dispatchers.IO) { appPreference.saveInPrivateStorageFlow.first() }
        }
        // Marked before the folder is listed, so a failure below does not cause the check to run
        // again on the next launch.
        appPreference.markPrivateStorageInitialStateSet()
        val files = fileDataSource.getPrivateDir().listFiles()
        val isEmpty = files == null || files.isEmpty()
        val isSaveInPrivateStorage = !isEmpty
        appPreference.setSaveInPrivateStorage(isSaveInPrivateStorage)
        // Waiting for a subscriber matters because mutableEventFlow has no replay: an emit before
        // MainActivity collects would be lost.
        if (!isEmpty) viewModelScope.launch {
            mutableEventFlow.subscriptionCount.first { it > 0 }
            mutableEventFlow.emit(ErrorKindState.PrivateStorageUseFailedWithExtraSpace)
        }
        return isSaveInPrivateStorage
    }

    /**
     * The default file list is captured when copyFiles is called, not when the copy runs.
     * A folder copied into itself or one of its subfolders refuses the whole copy with a toast.
     */
    fun copyFiles(dstDir: File, overwrite: Boolean, files: List<File> = getFileList()) {
        // File.startsWith compares whole path parts: copying folder a/b into a/b/c is refused, but
        // copying it into a/bc is not.
        if (files.any { dstDir.startsWith(it) }) return showToast(R.string.no_copy_subdirectories_error)
        viewModelScope.launch(
            Dispatchers.Default + CoroutineExceptionHandler { _, throwable ->
                showToast(message = throwable.message)
            }
        ) {
            // Source entities are built before the copy so the home list can refresh the rows it
            // already shows.
            val sources = files.map { fileEntityDataSource.createFileEntity(it) }
            fileDataSource.copyFiles(files, dstDir, overwrite)
            clearSelectedFiles()
            // The home list refreshes the source rows and shows the copies.
            mutableUiActions.emit(CopyFiles(dstDir, files.map { fileEntityDataSource.createFileEntity(File(dstDir, it.name)) }, sources, false))
        }
    }

    /**
     * Each tick adds 1% of what remains, so progress never reaches 1: from 0 it is 0.01 after 50
     * ms and about 0.63 after 100 ticks (5 s).
     */
    fun createTimer(interval: Long = 50L, onTick: suspend (Float) -> Unit): Job =
        viewModelScope.launch(Dispatchers.Default) {
            while (isActive) {
                delay(interval)
                // progress is the view model's shared field, so a second timer running at the same
                // time would move the same value.
                progress += (1f - progress) / 100f
                // A cancel never lands inside the tick's emit: a canceled emit that waits on a shared
                // flow without buffer can make that flow lose the next value (kotlinx.coroutines
                // issue 4681), e.g. the finish event that closes the progress dialog.
                withContext(NonCancellable) { onTick(progress) }
            }
        }

    /**
     * The default message is evaluated when the call is made, and it is used for both the snackbar
     * and the added-files item.
     */
    fun dispatchImportEvent(
        event: ImportEvent,
        message: String = resourceHandler.getString(R.string.import_default_message)
    ): Job = viewModelScope.launch(Dispatchers.Default) {
        // The files of a successful import are announced to the list of the folder they went to,
        // which shows them highlighted (FileSystemFragmentOnViewCreated4), before the event goes out.
        if (event is SuccessImport) dispatchAddNewFilesEvent(ArchiveItem(event.importDir, event.importFiles.mapNotNull { it.path }.map { fileEntityDataSource.createFileEntity(File(it)) }, message))
        mutableSnackbarMessage.postValue(message)
        mutableImportEvents.emit(event)
    }

    fun importSelectedFiles(
        importDir: suspend () -> File = { getImportDirectory() },
        files: List<Uri> = getAllSelectedFiles(),
        onFinish: (() -> Unit)? = null,
        importFileEvent: suspend (File, List<Uri>) -> Unit = { dir, uris ->
            dispatchImportEvent(
                SuccessImport(resourceHandler.getString(R.string.import_success), dir.toUri(), uris, false)
            )
        }
    ) {
        // Failures from importDir, the import or the event callback are shown as a toast, and
        // onFinish is then not called.
        viewModelScope.launch(
            Dispatchers.Default + CoroutineExceptionHandler { _, throwable ->
                showToast(message = throwable.message)
            }
        ) {
            val dir = importDir()
            val importedFiles = fileDataSource.importFiles(files, dir)
            // The default callback launches dispatchImportEvent without joining it, so onFinish
            // can run before the import event has been emitted.
            importFileEvent(dir, importedFiles)
            onFinish?.invoke()
        }
    }

    fun showToast(resId: Int? = null, message: String? = null) {
        viewModelScope.launch(Dispatchers.Default) {
            // An explicit message wins over resId; with both null nothing is posted.
            val text = message ?: resId?.let { resourceHandler.getString(it) } ?: return@launch
            mutableSnackbarMessage.postValue(text)
        }
    }

    fun startScan(isForce: Boolean = false, delayMillis: Long = 0L) {
        viewModelScope.launch(Dispatchers.Default) {
            // The delay lets callers put off the scan, e.g. startScan(delayMillis = 500) scans
            // half a second later; isForce is passed through to scanFiles.
            delay(delayMillis)
            fileDataSource.scanFiles(isForce)
        }
    }

    fun unArchiveFiles(
        entities: List<FileEntity>,
        isPreview: Boolean,
        startIndex: Int,
        outputDir: File,
        password: Pair<String, String>? = null,
        option: UnzipOption? = null,
        failedEntities: MutableSet<FileEntity> = LinkedHashSet(),
        outputFiles: MutableSet<File> = LinkedHashSet()
    ): Job = viewModelScope.launch(Dispatchers.Default) {
        // Opens the "i/n" progress dialog; the timer's ticks move it on for the archive in hand.
        if (startIndex < entities.size) mutableDismissEvents.emit(StartWithTotal(entities.size))
        // Captured by the timer's lambda, so each tick reports the index of the archive being
        // extracted, not the one the run started at.
        var current = startIndex
        // A restart after a password or Skip creates a new timer here; the old one has already
        // been cancelled by resetProgressTimer in onUnArchiveFilesError.
        timerJob = createTimer { mutableDismissEvents.emit(ExtractingProgress(it, current, entities.size)) }
        for (index in startIndex until entities.size) {
            current = index
            val entity = entities[index]
            try {
                // Output files collect across restarts because the same set is passed back in; a
                // failed archive adds nothing.
                outputFiles.addAll(fileDataSource.unArchive(entity, outputDir, password, option, isPreview))
                dispatchAnalyseEvent(UnzipResultEvent(entity.fileType.name))
            } catch (e: Exception) {
                if (onUnArchiveFilesError(
                        e, entity, entities, index, isPreview, outputDir, option,
                        failedEntities, outputFiles
                    )
                ) {
                    return@launch
                }
            }
        }
        // Only a run that reaches the end of the list gets here; cancel and password stops return
        // from inside the loop.
        resetProgressTimer()
        unzipping = false
        // Counted before Success is emitted: the rate prompt compares this count on Success.
        appPreference.increaseUnzipTimes()
        // All files extracted in this run and in the runs before a restart are reported together.
        mutableUiActions.emit(UnArchiveResult(outputFiles.map { fileEntityDataSource.createFileEntity(it) }))
        // Archives that failed are listed in the bottom sheet instead of the success message.
        mutableDismissEvents.emit(if (failedEntities.isEmpty()) ExtractState.Success else PartlyCompleted(failedEntities.toList(), isPreview))
    }

    fun archiveFiles(
        compressMode: CompressMode,
        fileName: String,
        password: String?,
        savePath: Uri,
        option: ZipOption?
    ) {
        // Holds the working output once it is known, so the exception handler can remove it after
        // a failure in any later step.
        var tempFile: File? = null
        // Skips null so a failure before outputFile exists deletes nothing, and otherwise forwards
        // to the member deleteTempFile.
        val deleteTempFile: (File?) -> Unit = { file ->
            if (file != null) {
                deleteTempFile(file)
            }
        }
        // A thrown failure stops the timer, removes the working copy and reports FailedError with
        // the exception's message or, without one, its text.
        viewModelScope.launch(
            Dispatchers.Default + CoroutineExceptionHandler { _, throwable ->
                resetProgressTimer()
                deleteTempFile(tempFile)
                LogManager.tree.tag("MainViewModel")
                LogManager.tree.d("archive $compressMode failed: ${throwable.message}")
                dispatch(FailedError(throwable.message ?: throwable.toString()))
                dispatchAnalyseEvent(ZipResultEvent(false, compressMode.displayName))
            }
        ) {
            // When the limit is reached, canZip has already emitted the limit state and no
            // progress dialog opens.
            if (!canZip()) return@launch
            // Opens the progress dialog, whose cancel button calls cancelArchive.
            mutableMessageEvents.emit(ProcessingState.StartProcessing)
            // The archive is first written into the import directory under fileName, whatever
            // savePath is.
            val outputDir = getImportDirectory()
            val outputFile = File(outputDir, fileName)
            tempFile = outputFile
            timerJob = createTimer { mutableMessageEvents.emit(CompressingState(it)) }
            // A non-null result is the failure message; onArchiveFinish counts the attempt either
            // way and then reports the outcome.
            val errorMessage = fileDataSource.archive(getFileList(), outputFile, savePath, compressMode, password)
            // The result names the archive in the folder savePath, not the folder.
            onArchiveFinish(outputDir, Uri.fromFile(File(savePath.path, fileName)), errorMessage, option)
            dispatchAnalyseEvent(ZipResultEvent(errorMessage == null, compressMode.displayName))
            // outputFile is a working copy in the import directory. It is deleted after success
            // too, and the result is reported by savePath, unless savePath is that directory.
            if (savePath != Uri.fromFile(outputDir)) deleteTempFile(tempFile)
        }
    }

    /**
     * Reports the files already extracted before the cancel, then ExtractState.Failed closes the
     * progress dialog.
     */
    suspend fun cancelUnArchiveOperation(outputFiles: Set<File>, tempFile: File?) {
        LogManager.tree.tag("MainViewModel")
        LogManager.tree.d("cancelUnArchiveOperation ")
        resetProgressTimer()
        if (tempFile != null) {
            deleteTempFile(tempFile)
        }
        mutableUiActions.emit(UnArchiveResult(outputFiles.map { fileEntityDataSource.createFileEntity(it) }))
        mutableDismissEvents.emit(ExtractState.Failed)
    }

    /**
     * Marks the running extraction canceled; it stops at the next entry with CancelUnArchiveException.
     */
    fun cancelUnArchive() {
        // With no unarchiver current, both safe calls do nothing.
        UnArchiveManager.currentUnArchiver?.extractCallback?.isCanceled = true
        // The writing pass runs inside the counting pass's last entry; it stops and names its output.
        UnArchiveManager.currentUnArchiver?.currentItem?.isCanceled = true
    }

    /**
     * Marks the running compression canceled; the engine removes its output and the archive
     * finishes with the failure message.
     */
    fun cancelArchive() {
        // Does nothing when no archiver is current.
        ArchiveManager.currentArchiver?.cancel()
    }

    fun closeDialog(onClosed: (() -> Unit)?) {
        // onClosed runs right after the close event is posted, not when the dialog has closed;
        // showPage puts its action inside Close instead.
        mutableDialogEvent.postValue(Event(Close()))
        onClosed?.invoke()
    }

    fun continueMigrateFiles() {
        viewModelScope.launch(Dispatchers.Default) {
            fileDataSource.continueMigrateFiles()
        }
    }

    fun createNewDirectoryAndMoveFiles(newDirName: String) {
        viewModelScope.launch(
            Dispatchers.IO + CoroutineExceptionHandler { _, throwable ->
                showToast(message = throwable.message)
            }
        ) {
            // Needs a current folder from setCurrentFile; a null one throws here and the handler
            // shows the message as a toast.
            val directory = fileDataSource.createDirectory(currentFile.value!!, newDirName)
            moveFilesToDirectory(directory)
        }
    }

    fun deleteSelectedFiles(moveToRecycleBin: Boolean) {
        viewModelScope.launch(
            Dispatchers.Default + CoroutineExceptionHandler { _, throwable ->
                showToast(message = throwable.message)
            }
        ) {
            val files = getFileList()
            // Made before the delete, while the files can still be read; the home list drops these.
            val deleted = files.map { fileEntityDataSource.createFileEntity(it) }
            // The recycle-bin flag is passed to the data source and also picks the message below.
            fileDataSource.deleteFiles(files, moveToRecycleBin)
            clearSelectedFiles()
            val message = if (moveToRecycleBin) R.string.file_had_remove_recycle_bin else R.string.removed_select_file
            mutableUiActions.emit(CompleteDelete(resourceHandler.getString(message), deleted))
        }
    }

    fun deleteTempFile(file: File) {
        // Launched without joining, so the caller goes on before the file or folder is deleted.
        viewModelScope.launch(Dispatchers.IO) {
            file.deleteRecursively()
        }
    }

    fun disableRecycleBin() {
        viewModelScope.launch(
            Dispatchers.Default + CoroutineExceptionHandler { _, throwable ->
                showToast(message = throwable.message)
            }
        ) {
            // trashEvents fires after the setting is stored so the trash guide flow recomputes
            // with it.
            appPreference.setRecycleBinEnabled(false)
            trashEvents.emit(Unit)
        }
    }

    fun dispatch(event: DispatchEvent) {
        // Runs on the main dispatcher and the caller does not wait for delivery.
        viewModelScope.launch {
            mutableMessageEvents.emit(event)
        }
    }

    fun dispatchAction(action: ActionEvent) {
        viewModelScope.launch(Dispatchers.Default) {
            mutableEventFlow.emit(action)
        }
    }

    fun dispatchAddNewFilesEvent(event: AddNewFilesEvent) {
        // mutableCompletionEvents keeps the last item for a list that subscribes later.
        viewModelScope.launch(Dispatchers.Default) {
            mutableCompletionEvents.emit(event)
        }
    }

    fun dispatchAnalyseEvent(event: BaseEvent) {
        viewModelScope.launch(Dispatchers.Default) {
            // The Analyse instance is only created when the first event is sent.
            analyse.get().dispatchEvent(event)
        }
    }

    fun dispatchMainFragmentEvent(event: MainFragmentEvent): Job =
        viewModelScope.launch {
            mutableUiActions.emit(event)
        }

    fun dispatchUnArchiveEvent(event: ImportState) {
        // Goes out on dismissEvents, the same flow as the unzip progress and results.
        viewModelScope.launch {
            mutableDismissEvents.emit(event)
        }
    }

    fun enableRecycleBin() {
        viewModelScope.launch(Dispatchers.Default) {
            appPreference.setRecycleBinEnabled(true)
            trashEvents.emit(Unit)
        }
    }

    /**
     * The current value at the time of the call; later remote changes are not followed.
     */
    fun getAdConfig(): AdConfig = remoteConfig.adConfig.value

    fun importFileFromOtherApp(uris: List<Uri>) {
        viewModelScope.launch(
            Dispatchers.Default + CoroutineExceptionHandler { _, throwable ->
                showToast(message = throwable.message)
            }
        ) {
            // Files from other apps always go to the import directory, whatever folder is open.
            val dir = getImportDirectory()
            val importedFiles = fileDataSource.importFiles(uris, dir)
            dispatchImportEvent(
                SuccessImport(resourceHandler.getString(R.string.import_success), dir.toUri(), importedFiles, false)
            )
        }
    }

    fun isProVersion(): Boolean = isProVersionFlow.value

    // The page description shown under the activity title: the name of the folder on screen.
    fun currentDocumentPageDescription(): String = titleFlow.value

    fun migrateFilesBetweenPrivatePathAndPublicPath(toPrivate: Boolean) {
        viewModelScope.launch(
            Dispatchers.Default + CoroutineExceptionHandler { _, throwable ->
                showToast(message = throwable.message)
            }
        ) {
            // Migration failures go to handleMigrateError; the toast handler is reached only if
            // that call itself throws.
            runCatching { migrateFiles(toPrivate) }.onFailure { handleMigrateError(it) }
        }
    }

    fun onClick(event: ClickEvent) {
        viewModelScope.launch(Dispatchers.Default) {
            mutableRewardEvents.emit(event)
        }
    }

    fun onLoginActivityBannerClick() {
        viewModelScope.launch {
            mutableLoginEvents.emit(Unit)
            // Once the user is logged in, ObserveLoginUser.kt asks for the free VIP.
            mutableRewardEvents.emit(LoginBannerEvent)
        }
    }

    fun onUnZipOptionSelected(option: UnzipOption) {
        viewModelScope.launch(Dispatchers.Default) {
            // The unzip option reaches collectors only when the use limit allows it.
            if (canUnzip()) {
                mutableUnzipEvents.emit(option)
            }
        }
    }

    fun onZipOptionSelected(option: ZipOption) {
        viewModelScope.launch(Dispatchers.Default) {
            // The option is only emitted when canZip allows the zip.
            if (canZip()) {
                mutableZipConfigEvents.emit(option)
            }
        }
    }

    fun renameSelectedFile(newName: String, onResult: (Boolean, String?) -> Unit) {
        viewModelScope.launch(
            Dispatchers.Main + CoroutineExceptionHandler { _, throwable ->
                onResult(false, throwable.message)
            }
        ) {
            // first throws when nothing is selected; that and any rename failure reach
            // onResult(false, message) on the main thread through the handler.
            val file = getFileList().first()
            fileDataSource.renameFile(file, newName)
            // The list shows the file under its new name.
            mutableUiActions.emit(Rename(File(file.parentFile, newName).toUri(), file.toUri()))
            onResult(true, null)
        }
    }

    fun resetProgressTimer() {
        LogManager.tree.tag("MainViewModel")
        LogManager.tree.d("reset progress timer")
        // Cancelling before clearing keeps a tick from running after the reset on the main thread
        // that drives it.
        timerJob?.cancel()
        timerJob = null
        progress = 0f
    }

    fun restoreFiles(files: ArrayList<File>) {
        viewModelScope.launch(
            Dispatchers.Default + CoroutineExceptionHandler { _, throwable ->
                showToast(message = throwable.message)
            }
        ) {
            // trashEvents fires after the restore so the guide flow recomputes.
            trashDataSource.get().restore(files)
            trashEvents.emit(Unit)
        }
    }

    fun saveImageToAlbum() {
        viewModelScope.launch(Dispatchers.Default) {
            // Each selected file is saved in turn; the selection is not cleared, and
            // getAllSelectedFiles is read again for the event afterwards.
            getFileList().forEach { photoUtils.get().saveToPictures(it) }
            // The list leaves edit mode once the images are saved (FileSystemViewModel.saveImageEvent).
            mutableUiActions.emit(SaveImageAction(getAllSelectedFiles()))
        }
    }

    fun setEnabledState(enabled: Boolean) {
        mutableDialogEvent.postValue(Event(EnabledState(enabled)))
    }

    fun setHasShowTrashEntranceGuide() {
        // Sets the guide flag to true only; nothing in this class sets it back to false.
        viewModelScope.launch {
            appPreference.setHasShowTrashEntranceGuide(true)
        }
    }

    fun setInSearchModel(inSearchMode: Boolean) {
        viewModelScope.launch {
            // The repository is updated before the event, so collectors of the search event read
            // the new mode.
            fileSortFilterRepository.setInSearchModel(inSearchMode)
            mutableSearchEvents.emit(inSearchMode)
        }
    }

    fun setScrollUpEvent(scrollUp: Boolean) {
        viewModelScope.launch {
            mutableScrollUpEvents.emit(scrollUp)
        }
    }

    fun showZipConfigDialog() {
        viewModelScope.launch(Dispatchers.Default) {
            if (canZip()) {
                // null here opens the zip setup without a preset option, unlike
                // onZipOptionSelected.
                mutableZipConfigEvents.emit(null)
            }
        }
    }

    /**
     * Selected Uris with no entity are dropped; the run starts at index 0 with new, empty failed
     * and output sets.
     */
    fun unArchiveSelectedFiles(isPreview: Boolean, outputDir: File, option: UnzipOption?): Job =
        viewModelScope.launch(Dispatchers.Default) {
            if (canUnzip()) {
                unArchiveFiles(
                    getAllSelectedFiles().mapNotNull { fileEntityDataSource.getFileEntity(it) },
                    isPreview,
                    0,
                    outputDir,
                    option = option
                )
            }
        }

    fun activeInvitationCode(code: String, onSuccess: () -> Unit) {
        viewModelScope.launch(
            Dispatchers.Default + CoroutineExceptionHandler { _, throwable ->
                showToast(message = throwable.message)
            }
        ) {
            // Without a valid user id, only the login dialog and the login toast happen.
            if (!isProFlow.value.hasValidId()) {
                dispatchAction(ErrorKindState.LoginFailed)
                showToast(resId = R.string.login_first)
                return@launch
            }
            // bindAccount gives no user when the backend did not bind the code.
            if (wechatRepository.get().bindAccount(code) != null) onSuccess()
        }
    }

    init {
        // Completed purchases on the pay event bus go to analytics for as long as the screen lives.
        viewModelScope.launch { observePayEvents() }
        // A logged-in free user asks for the login activity's free VIP (ObserveLoginUser.kt).
        viewModelScope.launch { observeLoginUser() }
    }

    /**
     * Joins the login activity with the remote config's texts and time type. A refusal gives no
     * user and leaves the stored one as it is.
     */
    suspend fun requestForFreeVip() {
        // The remote config is read when the call is made, so the latest login activity texts are
        // used.
        val config = remoteConfig.loginActivityConfig.value
        wechatRepository.get().joinLoginActivity(config.description, config.buttonDescription, config.timeType)
    }

    /**
     * Moves the selected files into dstDir. Files already in dstDir, or a folder moved into itself
     * or one of its subfolders, refuse the whole move with a toast.
     */
    fun moveFiles(dstDir: File, files: List<File> = getFileList()) {
        when {
            // Worked example: moving a/x.txt into a is refused here before the subfolder check;
            // the same list with dstDir b goes on to that check.
            files.any { it.parentFile == dstDir } -> showToast(R.string.move_same_directory_error)
            files.any { dstDir.startsWith(it) } -> showToast(R.string.no_copy_subdirectories_error)
            else -> viewModelScope.launch(
                Dispatchers.Default + CoroutineExceptionHandler { _, throwable ->
                    showToast(message = throwable.message)
                }
            ) {
                val sources = files.map { fileEntityDataSource.createFileEntity(it) }
                fileDataSource.moveFiles(dstDir, files, false)
                clearSelectedFiles()
                // The home list drops the moved rows.
                mutableUiActions.emit(CopyFiles(dstDir, files.map { fileEntityDataSource.createFileEntity(File(dstDir, it.name)) }, sources, true))
            }
        }
    }

    // The migrate sheet's events (start, progress, completion, failure): MigrateFiles.kt and
    // HandleMigrateError.kt emit them, MainActivity collects them with EVENT_TYPE_MIGRATE.
    val mutableMigrateEvents = MutableSharedFlow<ZipState>()
    /**
     * No replay: migrate events emitted while MainActivity is not collecting are lost.
     */
    val migrateEvents: SharedFlow<ZipState> = mutableMigrateEvents.asSharedFlow()
}
