package com.britefen.zip.ui.fileSystem

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

@Suppress("unused", "ClassName", "FunctionName", "REDUNDANT_PROJECTION")
public val FileSystemItemScreenLambda3: @Composable RowScope.() -> Unit = {
  Text(androidx.compose.ui.res.stringResource(2131755558))
}
