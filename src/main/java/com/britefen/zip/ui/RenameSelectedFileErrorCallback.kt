/*
 * Reports a failed rename to the callback as false plus the throwable's message, which may be
 * null.
 */
package com.britefen.zip.ui

import kotlinx.coroutines.CoroutineScope

class RenameSelectedFileErrorCallback(
    private val callback: (Boolean, String?) -> Unit,
    private val error: Throwable
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        callback(false, error.message)
    }
}
