/*
 * Backs a file-browser screen by turning the shown directory's entries into grouped list items for
 * a Compose list, driven by saved state, preferences and the sort/filter repository.
 * currentFileFlow resolves the directory from the saved FileDir and the root dir.
 * fileListRequestParams joins that directory with the home flag and sort model to describe each
 * load, and getFileListFromDir builds the groups through createSingleFileItem, lifting entries
 * named by existingArchiveItem to the top. The shown groups live in fileGroupsChannel. The
 * replace, remove and map helpers return new lists for callers to publish, while
 * updateCurrentFileList rebuilds the published items in place. Much of the flow mapping runs on
 * Dispatchers.Default.
 */
package com.britefen.zip.ui.fileSystem

import android.net.Uri
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.events.ArchiveItem
import app.main.ContinueMigrateFilesModel
import com.britefen.zip.R
import app.filesystem.FileNode
import com.solveno.common.utils.ResourceHandler
import com.britefen.user.data.model.BuyConfig
import com.britefen.user.data.prefs.ReviewPreferenceStore
import com.britefen.user.data.prefs.UserPreference
import com.britefen.user.data.repository.WechatRepository
import com.britefen.zip.data.FileDataSource
import com.britefen.zip.data.FileEntityDataSource
import com.britefen.zip.data.FileSortFilterRepository
import com.britefen.zip.data.FileSortType
import com.britefen.zip.data.FileSystemItemDataSource
import com.britefen.zip.data.model.FileEntity
import com.britefen.zip.data.preferenceStore.AppPreference
import com.britefen.zip.data.remoteConfig.RemoteConfig
import dagger.hilt.android.lifecycle.HiltViewModel
import app.model.FileItemFactory
import app.model.GroupFileSystemItem
import app.model.SimpleTitleItem
import app.model.SingleFileItem
import itemstate.fileItemStateOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.main.SortFilterPopWindowUiModel
import app.model.SortOption
import timber.log.Timber
import util.CommonUtils
import java.io.File
import java.util.Locale
import javax.inject.Inject

@HiltViewModel
class FileSystemViewModel @Inject constructor(
    val fileSystemItemDataSource: FileSystemItemDataSource,
    val fileDataSource: FileDataSource,
    val fileEntityDataSource: FileEntityDataSource,
    val fileSortFilterRepository: FileSortFilterRepository,
    val fileSystemItemFactory: FileItemFactory,
    savedStateHandle: SavedStateHandle,
    val resourceHandler: ResourceHandler,
    val appPreference: AppPreference,
    userPreference: UserPreference,
    reviewPreference: ReviewPreferenceStore,
    remoteConfig: RemoteConfig,
    val buyConfig: BuyConfig,
    val wechatRepository: WechatRepository
) : ViewModel() {
    /**
     * Source of the highlight uris and of the title over the highlighted group. getFileListFromDir
     * sets it to null once a listing contains any of its files, so later loads show no highlights.
     */
    var existingArchiveItem: ArchiveItem? = null
    var fileListJob: Job? = null
    /**
     * Written only by getFileListFromDir, and only on a load that has highlight uris.
     */
    var currentFileList: List<Any>? = null

    val lazyListState = LazyListState(0, 0)

    /**
     * Has no replay or buffer, so a node emitted while nothing collects lazyListActionFlow is
     * dropped.
     */
    val lazyListActionChannel = MutableSharedFlow<FileNode>()
    /**
     * replay = 1 keeps the last published list, so a late collector of lazyListActionFlow is not
     * held back.
     */
    val fileListUpdated = MutableSharedFlow<List<GroupFileSystemItem>>(replay = 1)

    // Scroll requests are only delivered once a file list has been published
    val lazyListActionFlow = combine(fileListUpdated.map { it.isNotEmpty() }, lazyListActionChannel) { _, index ->
        index
    }.flowOn(Dispatchers.Default)
        .shareIn(viewModelScope, SharingStarted.Lazily, 0)

    val fileDirChannel = MutableSharedFlow<Any>()
    val eventFlow = fileDirChannel.asSharedFlow()

    /**
     * Falls back to SelectMode.All when the saved state has no mode. isDirectoryMode compares
     * against this value.
     */
    val selectMode: SelectMode = savedStateHandle.get<SelectMode>("SELECT_MODE_KEY") ?: SelectMode.All

    /**
     * Read from its own key, so it defaults to false even while fileDirFlow defaults to
     * FileDir.Home; the two values need not agree.
     */
    val isHomeDirFlow: StateFlow<Boolean> = savedStateHandle.getStateFlow("IS_HOME_DIR_KEY", false)

    val showBackButtonFlow = isHomeDirFlow.map { !it }.flowOn(Dispatchers.Default)

    val fileGroupsChannel = MutableStateFlow<List<GroupFileSystemItem>>(emptyList())
    val fileGroupsState = fileGroupsChannel.asStateFlow()

    val fileDirFlow: StateFlow<FileDir> = savedStateHandle.getStateFlow<FileDir>("FILE_DIR_KEY", FileDir.Home)

    /**
     * Holds null until the directory for the saved FileDir and root dir is first resolved, so
     * currentFile can be null early on.
     */
    val currentFileFlow = combine(fileDirFlow, appPreference.rootDirFlow) { fileDir, rootDir ->
        fileDataSource.getDirectory(fileDir, rootDir)
    }.flowOn(Dispatchers.Default)
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    private val _isLoading = MutableStateFlow(false)
    val isLoading = _isLoading.asStateFlow()

    val isRefreshingChannel = MutableStateFlow(false)
    val isRefreshing = isRefreshingChannel.asStateFlow()

    private val _isSearching = MutableStateFlow(false)
    val isSearching = _isSearching.asStateFlow()

    /**
     * Null sort models are skipped, so the default option of ModifyTime and false holds until the
     * repository publishes one.
     */
    val sortOptionState = fileSortFilterRepository.sortModelFlow
        .filterNotNull().map { it.sortOption }
        .flowOn(Dispatchers.Default)
        .stateIn(viewModelScope, SharingStarted.Eagerly, SortOption(FileSortType.ModifyTime, false))

    init {
        fileSortFilterRepository.fileTypeFilterFlow
            .map { it.toSet() }
            .flowOn(Dispatchers.Default)
            .stateIn(viewModelScope, SharingStarted.Lazily, emptySet())
    }

    /**
     * Emits nothing until currentFileFlow resolves a directory, because nulls are filtered out.
     * The sort model may still be null here.
     */
    val fileListRequestParams = combine(
        isHomeDirFlow,
        fileSortFilterRepository.sortModelFlow,
        currentFileFlow.filterNotNull()
    ) { isHomeDir, sortModel, currentFile ->
        Triple(currentFile, isHomeDir, sortModel)
    }.flowOn(Dispatchers.Default)

    val loadStateChannel = MutableStateFlow<LoadState>(LoadState.Initial)
    val loadState = loadStateChannel.asStateFlow()

    /**
     * An empty group list also counts as empty, because all on no groups is true. Groups that hold
     * only empty data count as empty too.
     */
    val isFileListEmpty = fileGroupsState.map { groups -> groups.all { it.data.isEmpty() } }
        .flowOn(Dispatchers.Default)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), true)

    /**
     * Shows the model only when migration is pending, the Home directory is shown and the screen
     * is not in directory mode. The text is always the migrating string.
     */
    val continueMigrateFilesModelFlow = combine(appPreference.needMigrateFilesFlow, fileDirFlow) { needMigrate, fileDir ->
        needMigrate && fileDir == FileDir.Home
    }.map { show -> ContinueMigrateFilesModel(show && !isDirectoryMode(), resourceHandler.getString(R.string.migrating)) }
        .flowOn(Dispatchers.Default)

    val loginActivityModelFlow = combine(
        appPreference.loginDialogHavePopUpFlow.distinctUntilChanged(),
        userPreference.userFlow,
        reviewPreference.reviewVersionFlow.distinctUntilChanged(),
        remoteConfig.loginActivityConfig,
        fileDirFlow
    ) { havePopUp, user, reviewPopUp, config, fileDir ->
        // The review version hides the banner, as an ongoing selection does.
        loginActivityModel(reviewPopUp, user, havePopUp, config, fileDir)
    }.flowOn(Dispatchers.Default)

    /**
     * Like loginActivityModelFlow, nothing is emitted until all five flows have emitted once.
     */
    val rateActivityModelFlow = combine(
        appPreference.rateDialogHavePopUpFlow.distinctUntilChanged(),
        userPreference.userFlow,
        reviewPreference.reviewVersionFlow.distinctUntilChanged(),
        remoteConfig.commentPrizeConfig,
        fileDirFlow
    ) { havePopUp, user, reviewPopUp, config, fileDir ->
        // The review version hides the banner, as a premium user does.
        rateActivityModelFlow(reviewPopUp, user, havePopUp, config, fileDir)
    }.flowOn(Dispatchers.Default)

    internal fun createSingleFileItem(entity: FileEntity): SingleFileItem {
        // Copies the property once so the null check and getOrPut below see the same File.
        val currentFile = currentFile
        val selectedUris: Set<Uri> = if (currentFile != null) {
            // getOrPut stores an empty set for the current directory the first time it is seen, so
            // building an item can add an entry to selectedFileMap.
            fileSystemItemDataSource.selectedFileMap.getOrPut(currentFile) { LinkedHashSet() }
        } else {
            LinkedHashSet()
        }
        // Compares against decodedUri, not uri. isFileVisible uses uri.
        val isSelected = selectedUris.any { it == entity.decodedUri }
        // A directory is marked when any selected uri lies below it
        val hasSelectedChildren = if (entity.isDirectory) {
            fileSystemItemDataSource.selectedUris.any { uri ->
                Timber.tag("FileSystemViewModel")
                    .d("hasSelectedStateChildren \nselected uri : $uri,\n fileEntity uri: ${entity.uri} \nfileEntity realUri: ${entity.decodedUri} ")
                CommonUtils.isParentDirOf(entity.decodedUri, uri)
            }
        } else {
            false
        }
        // The flags are negated: the item gets true outside the home directory and true outside
        // directory mode.
        val item = fileSystemItemFactory.createSingleFileItem(
            entity,
            !isHomeDir(),
            isSelected,
            hasSelectedChildren,
            !isDirectoryMode()
        )
        Timber.tag("FileSystemViewModel")
            .d("createSingleFileItem name: ${entity.name}, isSelected: $isSelected, hasSelectedChildren: ${item.hasSelectedChildren}, canSelect: ${item.canSelect}")
        return item
    }

    /**
     * Reads the current groups snapshot and leaves non-SingleFileItem entries untouched. The
     * result is not published here.
     */
    internal fun mapFileGroupItems(transform: (SingleFileItem) -> SingleFileItem): List<GroupFileSystemItem> =
        fileGroups.map { group -> group.copy(data = group.data.map { if (it is SingleFileItem) transform(it) else it }) }

    /**
     * Keeps every group, even one left empty. For example, with group data [a, b, c] and a
     * predicate that matches b, the group becomes [a, c].
     */
    internal fun removeSingleFileItems(
        list: List<GroupFileSystemItem>,
        predicate: (SingleFileItem) -> Boolean
    ): List<GroupFileSystemItem> {
        val result = list.toMutableList()
        val removed = LinkedHashSet<SingleFileItem>()
        list.forEachIndexed { index, group ->
            removed.clear()
            group.data.forEach { if (it is SingleFileItem && predicate(it)) removed.add(it) }
            val items = group.data.toMutableList()
            // removeAll removes every element equal to a matched item, so equal duplicates go as
            // well. The set is cleared for each group.
            items.removeAll(removed)
            result[index] = group.copy(data = items)
        }
        return result
    }

    internal fun isFileVisible(
        entity: FileEntity,
        highlightUris: List<Uri>,
        sortType: FileSortType,
        fileTypes: Set<Any?>
    ): Boolean {
        // Keyword matching is case-insensitive, because both sides are uppercased with
        // Locale.ROOT.
        val keyword = fileSortFilterRepository.sortModelFlow.value?.searchKeyword
        val isHighlighted = highlightUris.contains(entity.uri)
        // Directories are hidden when sorting by size unless highlighted
        if (sortType == FileSortType.FileSize && entity.isDirectory && !isHighlighted) {
            return false
        }
        val matchesKeyword = if (keyword.isNullOrEmpty()) {
            true
        } else {
            entity.name.uppercase(Locale.ROOT).contains(keyword.uppercase(Locale.ROOT))
        }
        // Parsed as (type filter && keyword) || highlighted, so a highlighted entity is shown
        // whatever the filter or keyword. For example, with filter {X}, an entity of type Y that
        // is not highlighted gives false.
        return (fileTypes.isEmpty() || fileTypes.contains(entity.fileType)) && matchesKeyword || isHighlighted
    }

    val currentFile: File? get() = currentFileFlow.value

    val fileGroups: List<GroupFileSystemItem> get() = fileGroupsState.value

    /**
     * There are three paths. With a sort model and no highlights, the sorted groups are returned.
     * With a sort model and highlights, a titled group is put in front of the sorted rest. With no
     * sort model, one untitled group is returned, with any highlighted items moved to the front.
     */
    suspend fun getFileListFromDir(
        file: File,
        comparator: Comparator<FileEntity>,
        showHiddenFiles: Boolean,
        sortModel: SortFilterPopWindowUiModel?,
        filter: (FileEntity) -> Boolean
    ): List<GroupFileSystemItem> {
        var items: List<SingleFileItem> =
            fileSystemItemDataSource.getFileSystemItemList(file, comparator, showHiddenFiles, filter) {
                createSingleFileItem(it)
            }
        if (sortModel != null) {
            // With no highlights the sorted list is returned directly and currentFileList is left
            // unchanged.
            if (highlightUris().isEmpty()) {
                return fileSystemItemDataSource.sortFileItems(items, sortModel)
            }
            // highlightUris() is read again for each item. The filter has to run before
            // existingArchiveItem is cleared below, or it would match nothing.
            val highlighted = items.filter { highlightUris().contains(it.fileEntity.uri) }
            val title = existingArchiveItem?.description ?: ""
            // When no listed file is highlighted, existingArchiveItem is kept, and the title group
            // is still inserted at index 0 with no items.
            val rest = if (highlighted.isNotEmpty()) {
                existingArchiveItem = null
                items.toMutableList().apply { removeAll(highlighted) }
            } else {
                items
            }
            val result = fileSystemItemDataSource.sortFileItems(rest, sortModel).toMutableList()
            // Highlighted items are grouped on top under the archive title
            result.add(
                0,
                GroupFileSystemItem(
                    SimpleTitleItem(title),
                    highlighted.mapIndexed { index, item ->
                        item.copy(highlightBg = fileItemStateOf(index, highlighted.size))
                    }
                )
            )
            currentFileList = result
            return result
        }
        if (highlightUris().isNotEmpty()) {
            // As above, this filter runs before existingArchiveItem is cleared on the next step.
            val highlighted = items.filter { highlightUris().contains(it.fileEntity.uri) }
            existingArchiveItem = null
            val reordered = items.toMutableList()
            items = reordered
            reordered.removeAll(highlighted)
            reordered.addAll(0, highlighted.mapIndexed { index, item ->
                item.copy(highlightBg = fileItemStateOf(index, highlighted.size))
            })
            currentFileList = items
        }
        return listOf(GroupFileSystemItem(null, items))
    }

    fun highlightUris(): List<Uri> = existingArchiveItem?.files?.map { it.uri } ?: emptyList()

    fun isHomeDir(): Boolean = isHomeDirFlow.value

    fun isDirectoryMode(): Boolean = selectMode == SelectMode.Directory

    /**
     * transform runs on every match, and the groups' order and sizes are kept. It may suspend, so
     * each replacement can wait on I/O.
     */
    suspend fun replaceAllSingleFileItem(
        list: List<GroupFileSystemItem>,
        predicate: (SingleFileItem) -> Boolean,
        transform: suspend (SingleFileItem) -> SingleFileItem
    ): List<GroupFileSystemItem> {
        val result = list.toMutableList()
        list.forEachIndexed { groupIndex, group ->
            val items = group.data.toMutableList()
            group.data.forEachIndexed { itemIndex, item ->
                if (item is SingleFileItem && predicate(item)) {
                    items[itemIndex] = transform(item)
                }
            }
            result[groupIndex] = group.copy(data = items)
        }
        return result
    }

    /**
     * Only the first match, in group then item order, is transformed. With no match the same list
     * instance is returned, so callers can tell that nothing changed by identity.
     */
    suspend fun replaceSingleFileItem(
        list: List<GroupFileSystemItem>,
        predicate: (SingleFileItem) -> Boolean,
        transform: suspend (SingleFileItem) -> SingleFileItem
    ): List<GroupFileSystemItem> {
        var groupIndex = -1
        var itemIndex = -1
        // The labelled run lets return@search leave both nested forEach loops at the first match.
        run search@{
            list.forEachIndexed { currentGroupIndex, group ->
                group.data.forEachIndexed { currentItemIndex, item ->
                    if (item is SingleFileItem && predicate(item)) {
                        groupIndex = currentGroupIndex
                        itemIndex = currentItemIndex
                        return@search
                    }
                }
            }
        }
        if (groupIndex == -1 || itemIndex == -1) {
            return list
        }
        val group = list[groupIndex]
        val items = group.data.toMutableList()
        // The cast holds because the predicate matched only after an is SingleFileItem check.
        items[itemIndex] = transform(items[itemIndex] as SingleFileItem)
        val newGroup = group.copy(data = items)
        val result = list.toMutableList()
        result[groupIndex] = newGroup
        return result
    }

    fun updateCurrentFileList() {
        viewModelScope.launch(Dispatchers.Default) {
            // Rebuilds every item from its entity, so selection and parent-of-selection marks
            // reflect the current selection state. A new file's highlight stays, and a listing
            // published meanwhile is rebuilt, not overwritten (the start's refresh after the
            // tutorial copy can meet a shared-in file's listing).
            fileGroupsChannel.update { groups ->
                groups.map { group -> group.copy(data = group.data.map { if (it is SingleFileItem) createSingleFileItem(it.fileEntity).copy(highlightBg = it.highlightBg) else it }) }
            }
        }
    }

    /**
     * True while the list shows its first item at the top.
     */
    val scrollToTopState = snapshotFlow {
        // snapshotFlow reads these Compose state values and emits again whenever they change
        // during collection.
        lazyListState.firstVisibleItemIndex == 0 && lazyListState.firstVisibleItemScrollOffset == 0
    }.distinctUntilChanged()

    /**
     * The requests for the shown directory's list: its file, the sort and filter model (the
     * default one, unfiltered, until the first is published).
     */
    val fileListRequestFlow = fileListRequestParams.map { (file, _, sortModel) ->
        fileListRequestParams(sortModel != null, sortModel ?: SortFilterPopWindowUiModel(), file)
    }
}
