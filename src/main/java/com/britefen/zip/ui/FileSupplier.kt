/*
 * Wraps a File in a suspend lambda that returns it when invoked.
 */
package com.britefen.zip.ui

import java.io.File

internal fun fileSupplier(thatFile: File) = suspend {
    thatFile
}
