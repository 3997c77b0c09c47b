package app.model

import android.content.Context
import app.file.formatSize
import com.britefen.zip.R
import com.britefen.zip.data.model.FileEntity

/**
 * 用于创建 FileItem 的工厂类
 * 持有 Context 以读取字符串
 */
class FileItemFactory(
    private val context: Context
) {
    /**
     * 创建 SingleFileItem
     * 用于列表显示的文件/文件夹 item
     * @param file 文件
     * @param isImportItem 是否为导入项
     * @param isSelected 是否选中
     * @param hasSelectedChildren 子项中是否有已选中的 Item
     * @param canSelect 是否可以被选择
     * @param selectBackgroundResId 选中时的背景
     * @param selectedHighlightBg 高亮背景
     */
    fun createSingleFileItem(
        file: FileEntity,
        isImportItem: Boolean,
        isSelected: Boolean = false,
        hasSelectedChildren: Boolean = false,
        canSelect: Boolean = true,
        selectBackgroundResId: Int = R.drawable.bg_single_file_item_select,
        selectedHighlightBg: HighlightBg? = null
    ): SingleFileItem {
        // The subtitle is the modified time, three spaces, then the child count for directories or
        // the formatted length for files.
        return SingleFileItem(
            file,
            if (file.isDirectory) file.formatModified() +
                    "   " + context.getString(
                R.string.format_item_count,
                file.childCount
            )
            else file.formatModified() + "   " + file.length.formatSize(),
            isSelected,
            hasSelectedChildren,
            isImportItem,
            canSelect,
            selectBackgroundResId,
            selectedHighlightBg
        )
    }
}
