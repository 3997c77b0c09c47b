package com.britefen.zip.ui.fileSystem

import app.filesystem.FileListRequestParams
import com.britefen.zip.data.model.FileEntity

/**
 *@说明: File list filter
 */

internal fun FileSystemViewModel.fileListFilter(fileListRequestParams: FileListRequestParams) =
    { it: FileEntity ->
        isFileVisible(
            entity = it,
            highlightUris = highlightUris(),
            sortType = fileListRequestParams.sortType,
            fileTypes = fileListRequestParams.selectedTypes
        )
    }
