/*
 * Sets up the private-storage state first, then copies the tutorial files on the IO dispatcher.
 */
package com.britefen.zip.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

suspend fun MainViewModel.setupData() {
    val saveInPrivateStorage = setupPrivateStorageInitialState()
    // The copy is launched, not awaited, so setupData returns before copying finishes.
    viewModelScope.launch(Dispatchers.IO) { copyTutorialFiles(saveInPrivateStorage) }
}
