/*
 * Reads the private-storage preference once, from its flow's first value.
 */
package com.britefen.zip.ui

import kotlinx.coroutines.flow.first

suspend fun MainViewModel.hasSetSaveInPrivateStorage() =
    appPreference.hasSaveInPrivateStorageFlow.first()
