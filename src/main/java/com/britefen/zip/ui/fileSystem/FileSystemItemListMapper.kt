package com.britefen.zip.ui.fileSystem

import com.britefen.zip.data.model.FileEntity

/**
 *@说明: 映射文件列表项
 */

internal fun FileSystemViewModel.fileSystemItemListMapper() =
    { fileEntity: FileEntity ->
        createSingleFileItem(fileEntity)
    }
