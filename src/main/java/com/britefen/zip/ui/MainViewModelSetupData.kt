package com.britefen.zip.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import q6.u_2

suspend fun MainViewModel.setupData() {
    val saveInPrivateStorage = setupPrivateStorageInitialState()
    // Launched rather than awaited, so setupData returns before the tutorial files finish copying.
    viewModelScope.launch(u_2.a) { copyTutorialFiles(saveInPrivateStorage) }
}
