/*
 * Composable value that calls RequestPermissionItemInAndroid11, passing a shared do-nothing object
 * as its onClick.
 */
package com.britefen.zip.ui.fileSystem

import androidx.compose.runtime.Composable

@Suppress("unused", "ClassName", "FunctionName", "REDUNDANT_PROJECTION")
public val FileSystemItemScreenLambda1: @Composable () -> Unit = {
  RequestPermissionItemInAndroid11(onClick = FileSystemItemScreenLambda1Callback)
}
