/*
 * Returns the first value the private storage enable preference flow emits.
 */
package com.britefen.zip.ui

import kotlinx.coroutines.flow.first

suspend fun MainViewModel.isPrivateStorageEnable(): Boolean =
    appPreference.privateStorageEnableFlow().first()
