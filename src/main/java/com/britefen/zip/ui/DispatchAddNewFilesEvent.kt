package com.britefen.zip.ui

import support.CommonUtils

private suspend inline fun MainViewModel.dispatchAddNewFilesEvent(event: CommonUtils) {
    // Add-new-files events travel on the scroll event flow, not mutableEventFlow.
    mutableScrollEvents.emit(
        event
    )
}
