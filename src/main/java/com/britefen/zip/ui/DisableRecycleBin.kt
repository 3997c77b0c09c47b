/*
 * Shows a loading state, queries the trash size, dismisses the loading and then turns the
 * recycle-bin preference off.
 */
package com.britefen.zip.ui

import com.britefen.zip.data.TrashDataSource
import app.events.DismissState
import app.events.ShowLoading

/**
 * 关闭回收站
 */
private suspend inline fun MainViewModel.disableRecycleBin() {
    mutableCompletionEvents.emit(
        ShowLoading(resourceHandler.getString(2131755304))
    )
    (trashDataSource.get() as TrashDataSource).getTrashSize()
    mutableCompletionEvents.emit(DismissState)
    appPreference.setEnableRecycleBin(false)
}
