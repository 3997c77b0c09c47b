package com.britefen.zip.ui.main

import app.main.SelectedFileData

internal suspend fun combineSelectedFileData(
    selectedFileCount: Int,
    zipFileCount: Int,
    otherFileCount: Int,
): SelectedFileData {
    // otherFileCount becomes the image count; counts pass through with no checks.
    return SelectedFileData(
        selectedFileCount,
        zipFileCount,
        otherFileCount
    )
}
