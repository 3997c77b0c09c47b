/*
 * Reports a successful rename as true with a null message, ignoring the scope.
 */
package com.britefen.zip.ui

import kotlinx.coroutines.CoroutineScope

class RenameSelectedFileSuccessCallback(
    private val callback: (Boolean, String?) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        callback(true, null)
    }
}
