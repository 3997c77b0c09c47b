/*
 * Bundles a directory with its select-all flag into a Pair.
 */
package com.britefen.zip.ui

import java.io.File

private suspend inline fun currentSelectedDirPair(
    currentSelectedDir: File,
    isSelectedAll: Boolean
) = Pair(currentSelectedDir, isSelectedAll)
