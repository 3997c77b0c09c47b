/*
 * Same RowScope label content as FileSystemItemScreenLambda2: one Text with the
 * request_storage_permission_button string, resolved through stringResource for the current
 * locale.
 */
package com.britefen.zip.ui.fileSystem

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.britefen.zip.R

@Suppress("unused", "ClassName", "FunctionName", "REDUNDANT_PROJECTION")
public val FileSystemItemScreenLambda3: @Composable RowScope.() -> Unit = {
  Text(androidx.compose.ui.res.stringResource(R.string.request_storage_permission_button))
}
