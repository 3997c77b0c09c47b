/*
 * Holds one shared composable that renders PrivateStorageFeatureTipsItem with a plain Modifier,
 * exposed as a static field through @JvmField.
 */
package com.britefen.zip.ui.widget.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object PrivateStorageSettingItemLambda2 {
    @JvmField
    val lambda2: @Composable () -> Unit = {
        PrivateStorageFeatureTipsItem(
            onConfirmClick = {

            },
            onCloseClick = {

            },
            Modifier
        )
    }
}
