/*
 * Builds the item lists shown on the file browsing and import screens. File entities come either
 * from the lazily obtained FileEntityDataSource, which runs category and type queries, or from
 * FileDataSource, which lists directories. They are filtered, sorted and mapped to items, and
 * timeline lists are split into date sections led by title items. sortFiles regroups single items
 * that are already built into titled groups by date, size range, first letter or type. Selection
 * lives in selectedItemsByKey, which is shared through fileCountMap and flattened by
 * importedFiles; toSectionItems reads it when marking items selected, so it must be filled before
 * lists are built if they are to show selection.
 */
package com.britefen.zip.data

import android.content.Context
import android.net.Uri
import com.britefen.zip.R
import com.britefen.zip.data.model.AppCategory
import com.britefen.zip.data.model.FileCategory
import com.britefen.zip.data.model.FileEntity
import com.britefen.zip.data.model.FileType
import com.britefen.zip.data.model.ImportType
import utils.CommonUtils
import comparison.SortKeySelector
import dagger.Lazy
import dispatchers.AppDispatchers
import app.file.FileSizes
import app.model.BaseFileItem
import app.model.FileItemFactory
import app.model.GroupFileSystemItem
import app.model.SimpleTitleItem
import app.model.SingleFileItem
import app.model.FileItem
import kotlinx.coroutines.withContext
import app.logging.LogManager
import pinyin.PinyinConverter
import app.util2.PlatformUtils
import app.flow.FileCategoryParams
import app.flow.FileFilter2
import app.flow.FileSortComparators
import app.flow.RelativeDates
import java.io.File
import java.math.BigInteger

class FileSystemItemDataSourceImpl(
    private val context: Context,
    private val fileEntityDataSource: Lazy<FileEntityDataSource>,
    private val fileDataSource: FileDataSource,
    private val fileSystemItemFactory: FileItemFactory
) : FileSystemItemDataSource {

    /**
     * Selected Uris grouped by a caller-chosen key; fileCountMap returns this same instance, so
     * changes made through it are seen by importedFiles and by later toSectionItems calls.
     */
    private val selectedItemsByKey = HashMap<Any, MutableSet<Uri>>()

    /**
     * 获取Uri的媒体时长
     */
    override fun getDurationByUri(uri: Uri): Long {
        return PlatformUtils.getMediaDuration(context, uri)
    }

    /**
     * 获取导入的分区对象集合
     */
    override suspend fun getItemListByTimeLine(
        importType: ImportType,
        needChoose: Boolean,
        appIconSize: Int,
        filterCondition: ((FileEntity) -> Boolean)?
    ): List<BaseFileItem> {
        // The AppCategory test runs first, then the specific FileCategory values; any other import
        // type falls into the type-list branch at the end.
        return when {
            importType is AppCategory -> {
                val files = fileEntityDataSource.get()
                    .getAppFiles(importType, filterCondition)
                    .toMutableList()

                // Only Wechat gets extra media merged in; every other app category uses the app
                // files alone.
                if (importType != AppCategory.Wechat) {
                    files.toSectionItems(needChoose)
                } else {
                    // appIconSize is used as an index into resourceIds, and the resource id it
                    // picks decides which media types getWechatMediaFiles queries.
                    val category = importType.resourceIds[appIconSize]
                    val media = getWechatMediaFiles(category)
                    // Media is appended before toSectionItems sorts, so it is ordered and dated
                    // together with the app files; entries found by both queries are not merged.
                    files.addAll(media)
                    files.toSectionItems(needChoose)
                }
            }
            // In this branch and the Video and Audio branches, filterCondition is not applied.
            importType == FileCategory.Download -> getDownloadFileListByTimeLine(needChoose)
            importType == FileCategory.Video -> {
                val files = fileEntityDataSource.get()
                    .getFilesByTypes(arrayOf(FileType.Video), null)
                // isVideo = true makes toSectionItems build FileItem entries with the video icon
                // instead of using the factory.
                files.toSectionItems(needChoose, true)
            }
            importType == FileCategory.Audio -> {
                val files = fileEntityDataSource.get()
                    .getFilesByTypes(arrayOf(FileType.Audio), null)
                files.toSectionItems(needChoose)
            }
            else -> {
                // A category not listed here produces an empty type list, which is passed to
                // getFileEntitiesFromDb unchanged.
                val fileTypes = when (importType) {
                    FileCategory.Zip -> listOf(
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
                    )
                    FileCategory.Apk -> listOf(FileType.Apk)
                    FileCategory.Document -> listOf(
                        FileType.Ppt,
                        FileType.Xls,
                        FileType.Word,
                        FileType.PDF,
                        FileType.Html,
                        FileType.Text,
                        FileType.Css,
                        FileType.Xml,
                        FileType.Json,
                        FileType.Epub,
                    )
                    FileCategory.Video -> listOf(FileType.Video)
                    else -> emptyList()
                }
                fileEntityDataSource.get()
                    .getFileEntitiesFromDb(fileTypes)
                    .let {
                        // The filter runs in memory on the query result, and the order of the kept
                        // entities is preserved.
                        val filteredList = if (filterCondition != null) {
                            it.filter(filterCondition)
                        } else {
                            it
                        }
                        filteredList.toSectionItems(needChoose)
                    }
            }
        }
    }

    /**
     * 扫描文件并转换格式
     */
    override suspend fun <T> getFileSystemItemList(
        dir: File,
        comparator: Comparator<FileEntity>,
        nextDirectory: Boolean,
        filterCondition: ((FileEntity) -> Boolean)?,
        transform: (FileEntity) -> T
    ): List<T> {
        // The data source sorts with the given comparator, then filterCondition drops entries and
        // transform maps the rest; entities that are filtered out are never transformed.
        return fileDataSource.listFilesFiltered(
            dir,
            nextDirectory,
            FileFilter2(0),
            comparator
        )
            .let { items ->
                when {
                    filterCondition != null -> items.filter(filterCondition)
                    else -> items
                }
            }
            .map(transform)
    }

    /**
     * 通过路径获取对应的图片对象集合
     */
    override suspend fun getPhotoListInDir(path: String): List<SingleFileItem> {
        // Runs on the IO dispatcher and keeps only Picture entities, ordered by modify time, each
        // turned into a single item by the factory with true as the second argument.
        return withContext(AppDispatchers.io) {
            getFileSystemItemList(
                File(path),
                FileSortComparators.comparatorFor<FileEntity>(FileSortType.ModifyTime, false),
                false,
                { it.fileType == FileType.Picture }
            ) { fileSystemItemFactory.createSingleFileItem(it, true) }
        }
    }

    /**
     * 获取选取的文件的 Uri(List)
     */
    override val importedFiles: ArrayList<Uri>
        get() {
            // A new list is built on every read; its order follows HashMap iteration, and a Uri
            // stored under two keys appears twice.
            val list = arrayListOf<Uri>()
            selectedItemsByKey.forEach { (_, files) ->
                list.addAll(files)
            }
            return list
        }

    /**
     * 获取教程文件数据
     */
    override suspend fun getTutorialData(
        onTransform: (FileEntity) -> BaseFileItem
    ): List<BaseFileItem> {
        // The tutorial folder under the cache directory is created when it is missing, so the
        // listings below always get a real directory.
        val tutorialDir = File(
            context.cacheDir,
            "com.britefen.zip.tutorial/"
        ).apply {
            if (!exists()) {
                mkdirs()
            }
        }
        fileDataSource.listDirectory(
            tutorialDir
        ) { true }
            .let {
                // 使用比较函数排序
                val comparator = FileSortComparators.comparatorFor<FileEntity>(FileSortType.ModifyTime, false)
                // The result comes from a fresh listing through getFileSystemItemList, with no
                // filter, each entity passed through onTransform.
                return getFileSystemItemList(
                    tutorialDir,
                    comparator,
                    false,
                    null,
                    onTransform
                ).map { it }
            }
    }

    /**
     * 按排序方式对文件分组
     */
    override fun sortFiles(
        size: List<SingleFileItem>,
        params: FileCategoryParams
    ): ArrayList<GroupFileSystemItem> {
        // 使用 LinkedHashMap 保证插入顺序
        val groupedMaps = LinkedHashMap<String, MutableList<SingleFileItem>>()

        // Each item gets a group name based on sortType; any sort type not handled here falls back
        // to the date label.
        size.forEach { sfi ->
            val groupName = when (params.sortType) {
                FileSortType.ModifyTime -> {
                    RelativeDates.formatDateLabel(
                        context,
                        sfi.fileEntity.modified
                    )
                }

                FileSortType.FileSize -> {
                    val len = sfi.fileEntity.length
                    // BigInteger division checks the units from EB down, so the first unit with a
                    // quotient of at least one wins; for example, a length of 3.5 × ONE_MB gives 0
                    // for GB and above and 3 for MB, so formatRange(context, "MB", "GB", 3) is
                    // called.
                    val sizeOfFile = BigInteger.valueOf(len)
                    when {
                        sizeOfFile.divide(FileSizes.ONE_EB) > BigInteger.ZERO -> {
                            RelativeDates.formatRange(
                                context,
                                "EB",
                                "",
                                sizeOfFile.divide(FileSizes.ONE_EB).toLong()
                            )
                        }

                        sizeOfFile.divide(FileSizes.ONE_PB) > BigInteger.ZERO -> {
                            RelativeDates.formatRange(
                                context,
                                "PB",
                                "EB",
                                sizeOfFile.divide(FileSizes.ONE_PB).toLong()
                            )
                        }

                        sizeOfFile.divide(FileSizes.ONE_TB) > BigInteger.ZERO -> {
                            RelativeDates.formatRange(
                                context,
                                "TB",
                                "PB",
                                sizeOfFile.divide(FileSizes.ONE_TB).toLong()
                            )
                        }

                        sizeOfFile.divide(FileSizes.ONE_GB) > BigInteger.ZERO -> {
                            RelativeDates.formatRange(
                                context,
                                "GB",
                                "TB",
                                sizeOfFile.divide(FileSizes.ONE_GB).toLong()
                            )
                        }

                        sizeOfFile.divide(FileSizes.ONE_MB) > BigInteger.ZERO -> {
                            RelativeDates.formatRange(
                                context,
                                "MB",
                                "GB",
                                sizeOfFile.divide(FileSizes.ONE_MB).toLong()
                            )
                        }

                        else -> when {
                            sizeOfFile.divide(FileSizes.ONE_KB) > BigInteger.ZERO -> {
                                RelativeDates.formatRange(
                                    context,
                                    "KB",
                                    "MB",
                                    sizeOfFile.divide(FileSizes.ONE_KB).toLong()
                                )
                            }

                            // Lengths below ONE_KB are split at 100: smaller ones get
                            // zjs_text_qita, the rest get zjs_text_10.
                            sizeOfFile.toLong() < 100 -> context.getString(R.string.zjs_text_qita)
                            else -> context.getString(R.string.zjs_text_10)
                        }.also { range ->
                            val logTree = LogManager.logTree
                            // The also block is attached to the inner when, so only the KB branch
                            // and the two branches below it are logged.
                            logTree.setTag("FileCategoryParams")
                            logTree.logDebug("range is $range, and real size is ${FileSizes.formatSize(len)}")
                        }
                    }
                }

                FileSortType.FileName -> {
                    // An empty name goes to the "#" group.
                    if (sfi.fileEntity.name.isNotEmpty()) {
                        val char = sfi.fileEntity.name[0]
                        val code = char.code

                        // Codes 97–122 and 65–90 are ASCII letters, so 'b' (98) and 'B' (66) both
                        // give "B"; any other character is tested against chineseRegex.
                        when {
                            // 处理小写字母
                            code in 97..122 -> char.uppercase()
                            code in 65..90 -> char.uppercase()  // 已经是大写
                            // 处理中文字符
                            else -> try {
                                if (RelativeDates.chineseRegex.matches(char.toString())) {
                                    // On a match, the first character of the first reading
                                    // returned by PinyinConverter becomes the group; if there is
                                    // no match or the lookup throws, the group is "#".
                                    PinyinConverter.getPinyin(char)[0][0].toString()
                                } else {
                                    "#"
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                "#"
                            }
                        }
                    } else "#"
                }

                FileSortType.FileType -> {
                    when {
                        // Archive types are checked first, so a type in archiveFileTypes gets the
                        // compressed-files label even if a later branch would also match it.
                        CommonUtils.archiveFileTypes.contains(sfi.fileEntity.fileType) -> {
                            context.getString(R.string.compress_files)
                        }

                        sfi.fileEntity.fileType == FileType.Audio -> {
                            context.getString(R.string.audio)
                        }

                        sfi.fileEntity.fileType == FileType.Video -> {
                            context.getString(R.string.video)
                        }

                        sfi.fileEntity.fileType == FileType.Picture -> {
                            context.getString(R.string.picture)
                        }

                        sfi.fileEntity.fileType == FileType.Apk -> {
                            context.getString(R.string.apk)
                        }

                        sfi.fileEntity.fileType == FileType.Directory -> {
                            context.getString(R.string.directory)
                        }

                        // This document-type list is rebuilt for every item that reaches this
                        // branch.
                        arrayListOf(
                            FileType.Ppt,
                            FileType.Xls,
                            FileType.Word,
                            FileType.PDF,
                            FileType.Html,
                            FileType.Text,
                            FileType.Css,
                            FileType.Xml,
                            FileType.Json,
                            FileType.Epub,
                        ).contains(sfi.fileEntity.fileType) -> {
                            context.getString(R.string.document)
                        }

                        else -> {
                            context.getString(R.string.other)
                        }
                    }
                }

                else -> {
                    RelativeDates.formatDateLabel(
                        context,
                        sfi.fileEntity.modified
                    )
                }
            }

            // LinkedHashMap keeps groups in the order their first item appears in the input, and
            // each group keeps the input order of its items.
            groupedMaps.getOrPut(groupName) { mutableListOf() }
                .add(sfi)
        }

        // Each group becomes a GroupFileSystemItem titled with its key; the ArrayList is presized
        // to the number of groups.
        return groupedMaps.map { (key, value) ->
            GroupFileSystemItem(
                titleFileSystemItem = SimpleTitleItem(key),
                data = value
            )
        }.toCollection(ArrayList(groupedMaps.size))
    }

    /**
     * Returns the live selection map itself, so callers can add or remove selections in place.
     */
    override val fileCountMap: HashMap<Any, MutableSet<Uri>>
        get() = selectedItemsByKey

    /**
     * 获取下载文件夹内的文件
     */
    private suspend fun getDownloadFileListByTimeLine(
        needChoose: Boolean
    ): List<BaseFileItem> {
        // 获取递归得到的对应的文件对象集合
        val allFile = fileEntityDataSource.get()
            .getRecursiveFiles()

        // Every file from the recursive query is sectioned; no filter is applied.
        return allFile.toSectionItems(needChoose)
    }

    /**
     * 获取微信对应文件夹下的媒体文件, 如果集合为空则直接返回列表,不做其它的处理
     */
    private suspend fun getWechatMediaFiles(category: Int): List<FileEntity> {
        // Matches any entity whose effective Uri contains "WeiXin" anywhere, ignoring case.
        val isWechatDir: (FileEntity) -> Boolean = { fileEntity ->
            fileEntity.effectiveUri.toString().contains("WeiXin", ignoreCase = true)
        }
        // Maps the tab's string resource to media types; any other resource id gives null, so no
        // query runs and an empty list is returned.
        return when (category) {
            R.string.category_tab_all -> {
                arrayOf(FileType.Video, FileType.Picture)
            }

            R.string.video -> {
                arrayOf(FileType.Video)
            }

            R.string.picture -> {
                arrayOf(FileType.Picture)
            }

            else -> null
        }?.let {
            fileEntityDataSource.get()
                .getFilesByTypes(it, isWechatDir)
        } ?: listOf()
    }

    /**
     * 将集合的内容转换为分区对象类
     */
    private fun List<FileEntity>.toSectionItems(
        needChoose: Boolean,
        isVideo: Boolean = false
    ): MutableList<BaseFileItem> {
        // Entities are sorted with SortKeySelector(1) before grouping, and groupBy keeps
        // first-appearance order, so this sort fixes the section order.
        return sortedWith(SortKeySelector(1))
            .let {
                // The video branch builds FileItem directly; for each entity, importedFiles
                // rebuilds the flattened selection list before contains is checked.
                if (isVideo) return@let it.map { fileEntity ->
                    FileItem(
                        fileEntity,
                        0L,
                        importedFiles.contains(fileEntity.effectiveUri),
                        true,
                        needChoose,
                        R.drawable.icon_video
                    )
                }
                it.map { fileEntity ->
                    fileSystemItemFactory.createSingleFileItem(
                        file = fileEntity,
                        isImportItem = needChoose,
                        isSelected = importedFiles.contains(fileEntity.effectiveUri),
                        selectBackgroundResId = R.drawable.icon_video
                    )
                }
            }
            .groupBy { item ->
                RelativeDates.formatDateLabel(context, item.fileEntity.modified)
            }.flatMap { (label, items) ->
                mutableListOf<BaseFileItem>().apply {
                    add(SimpleTitleItem(label))
                    addAll(items)
                }
            }
            .toMutableList()
    }
}
