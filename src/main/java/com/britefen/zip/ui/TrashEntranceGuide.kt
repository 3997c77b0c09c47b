/*
 * Shows the trash entrance guide only when it is not skipped, the user is pro or not expired, and
 * filesDir equals the external dir for isClear.
 */
package com.britefen.zip.ui

import java.io.File

internal suspend fun MainViewModel.isShowTrashEntranceGuide(
    isClear: Boolean,
    skipTrashEntranceGuide: Boolean,
    isProOrNotExpired: Boolean,
    filesDir: File,
): Boolean {
    return !skipTrashEntranceGuide && isProOrNotExpired && filesDir == fileDataSource.getExternalDir(isClear)
}
