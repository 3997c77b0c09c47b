/*
 * Keeps the sort and filter settings for the file list, with one copy for normal browsing and a
 * separate copy for search mode. A boolean mode flow picks which copy is active. Derived state
 * flows, started eagerly in the shared scope, publish the active copy, its filter list and the
 * file types of its selected filters. setInSearchModel switches the mode, and updateSortState
 * writes to whichever copy is active when it is called, so the mode should be set before updating.
 */
package com.britefen.zip.data

import app.main.SortFilterPopWindowUiModel
import app.model.FilterModel
import app.model.SortOption
import com.britefen.zip.data.model.FileType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import dispatchers.AppDispatchers
import coroutine.CoroutineHelper

/**
 * 文件排序、过滤、查找相关
 * @method setInSearchModel 设置是否在查找模式
 * @method updateSortState 根据是否在查找模式 设置排序/过滤方式
 * */
class FileSortFilterRepository {

    // 返回一下默认的过滤条件
    private val fileTypeFilters: List<FilterModel> = listOf(
        FilterModel(desc = "Zip", fileTypes = listOf(FileType.Zip)),
        FilterModel.group(
            listOf(
                FileType.Rar,
                FileType.Zip,
                FileType.Jar,
                FileType.Tar,
                FileType.Ar,
                FileType.Arj,
                FileType.SevenZ,
                FileType.Bzip2,
                FileType.Gzip,
                FileType.Lz4,
                FileType.Lzma,
                FileType.Pack200,
                FileType.Zstandard,
                FileType.Snappy,
                FileType.Xz,
                FileType.Z,
            ), "压缩包"
        ),
        FilterModel(desc = "文件夹", fileTypes = listOf(FileType.Directory)),
        FilterModel(desc = "图片", fileTypes = listOf(FileType.Picture)),
        FilterModel(desc = "音频", fileTypes = listOf(FileType.Audio)),
        FilterModel(desc = "视频", fileTypes = listOf(FileType.Video)),
        FilterModel(desc = "DOC", fileTypes = listOf(FileType.Word)),
        FilterModel(desc = "XLS", fileTypes = listOf(FileType.Xls)),
        FilterModel(desc = "PPT", fileTypes = listOf(FileType.Ppt)),
        FilterModel(desc = "TXT", fileTypes = listOf(FileType.Text)),
        FilterModel.group(
            listOf(
                FileType.Ppt,
                FileType.Xls,
                FileType.Word,
                FileType.PDF,
                FileType.Html,
                FileType.Text,
                FileType.Css,
                FileType.Xml,
                FileType.Json,
                FileType.Epub
            ), "文档"
        ),
        FilterModel(desc = "其他", fileTypes = listOf(FileType.Unknown))
    )


    /**
     * Default setting with four sort options and modification time selected. Both copies start
     * from this same instance, and the search copy is set back to it when search ends.
     */
    private val sortConfig = SortFilterPopWindowUiModel(
        sortList = listOf(
            SortOption(sortType = FileSortType.ModifyTime),
            SortOption(sortType = FileSortType.FileSize),
            SortOption(sortType = FileSortType.FileName),
            SortOption(sortType = FileSortType.FileType),
        ),
        selectedSortType = FileSortType.ModifyTime,
        filterList = fileTypeFilters
    )

    /**
     * Setting used outside search mode. It may be set to null, which makes filterModelListFlow
     * publish an empty list.
     */
    val sortConfigFlow: MutableStateFlow<SortFilterPopWindowUiModel?> = MutableStateFlow(sortConfig)
    /**
     * Setting used in search mode; it only keeps changes until setInSearchModel(false) is called.
     */
    val sortConfigSearchFlow: MutableStateFlow<SortFilterPopWindowUiModel?> =
        MutableStateFlow(sortConfig)
    /**
     * Private, so the mode can only change through setInSearchModel.
     */
    private val inSearchFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val inSearchState: StateFlow<Boolean> = inSearchFlow.asStateFlow()

    /**
     * Another name for inSearchState; it returns the same flow object.
     */
    val inSearchModeFlow: StateFlow<Boolean> get() = inSearchState

    // 获取当前排序和筛选项
    val sortModelFlow = inSearchState.flatMapLatest { inSearch ->
        if (inSearch) sortConfigSearchFlow else sortConfigFlow
    }.flowOn(AppDispatchers.default)
        .stateIn(
            scope = CoroutineHelper.scope,
            started = SharingStarted.Eagerly,
            initialValue = sortConfig
        )

    /**
     * Combines all three sources, so a change to the mode or to either copy re-emits the filter
     * list of the active copy. Until the first emission, the value is the full default filter
     * list.
     */
    @Suppress("OPT_IN_USAGE")
    val filterModelListFlow = combine(
        inSearchState,
        sortConfigSearchFlow,
        sortConfigFlow
    ) { inSearch, searchConfig, config ->
        (if (inSearch) searchConfig else config)?.filterList ?: emptyList()
    }.flowOn(AppDispatchers.default)
        .stateIn(
            scope = CoroutineHelper.scope,
            started = SharingStarted.Eagerly,
            initialValue = fileTypeFilters
        )

    /**
     * Alias of sortModelFlow, which can hold null after updateSortState(null).
     */
    val sortFilterUiModelFlow get() = sortModelFlow

    /**
     * Same flow as sortFilterUiModelFlow.
     */
    val sortFilterFlow get() = sortModelFlow

    // File types of the selected filters; none selected gives an empty list
    val fileTypeFilterFlow get() = filterModelListFlow.map { list -> list.filter { it.isSelected }.flatMap { it.fileTypes } }

    /** 设置当前是否在查询模式 */
    suspend fun setInSearchModel(inSearch: Boolean) {
        // Set first so the derived flows switch to the chosen copy.
        inSearchFlow.value = inSearch
        // Leaving search drops search-only changes. For example, entering search, then
        // updateSortState(X), then leaving gives a search copy reset to the default and a normal
        // copy left unchanged.
        if (!inSearch) sortConfigSearchFlow.value = sortConfig
    }

    /**
     * 根据是否查找状态 更新相关的排序过滤配置
     * */
    fun updateSortState(newState: SortFilterPopWindowUiModel?) {
        // Reads the mode at call time to decide which copy receives newState.
        if (inSearchFlow.value) {
            sortConfigSearchFlow.value = newState
        } else {
            sortConfigFlow.value = newState
        }

    }

}
