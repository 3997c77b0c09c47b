/*
 * Describes file-type filters: each FilterModel pairs a list of FileTypes with a title and a
 * selection flag, and the companion holds a fixed list of presets. A preset either wraps one type
 * or groups several types under one title, so the same type can sit in more than one filter.
 */
package app.model

import com.britefen.zip.data.model.FileType

data class FilterModel(
    val fileType: List<FileType>,
    val title: String,
    val isSelected: Boolean
) {
    /**
     * Takes the title before the types, the reverse of the primary constructor, and always starts
     * unselected.
     */
    constructor(desc: String, fileTypes: List<FileType>) : this(fileTypes, desc, false)

    /**
     * Alias that returns the same list as fileType.
     */
    val fileTypes: List<FileType> get() = fileType

    companion object {
        fun group(fileTypes: List<FileType>, title: String) = FilterModel(fileTypes, title, false)

        /**
         * Extension lambda, so presets can call groupBuilder(types, title) to append an unselected
         * filter; this does the same as add(group(types, title)).
         */
        private val groupBuilder: MutableList<FilterModel>.(
            fileTypes: List<FileType>,
            title: String
        ) -> Unit = { fileTypes: List<FileType>, title ->
            this.add(FilterModel(fileTypes, title, false))
        }
        /**
         * Built once, on first access to the companion; list order runs from the Zip filter first
         * to the FileType.Unknown filter last.
         */
        val presets = buildList {
            add(FilterModel(listOf(FileType.Zip), "Zip", false))
            groupBuilder(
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
                ),
                "压缩包"
            )
            add(FilterModel(listOf(FileType.Directory), "文件夹", false))
            add(FilterModel(listOf(FileType.Picture), "图片", false))
            add(FilterModel(listOf(FileType.Audio), "音频", false))
            add(FilterModel(listOf(FileType.Video), "视频", false))
            add(FilterModel(listOf(FileType.Word), "DOC", false))
            add(FilterModel(listOf(FileType.Xls), "XLS", false))
            add(FilterModel(listOf(FileType.Ppt), "PPT", false))
            add(FilterModel(listOf(FileType.Text), "TXT", false))
            // Ppt, Xls, Word and Text each appear alone above and again in this group, just as Zip
            // appears both alone and in the archive group.
            groupBuilder(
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
                ),
                "文档"
            )
            add(FilterModel(listOf(FileType.Unknown), "其他", false))
        }
    }
}
