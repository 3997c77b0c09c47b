/*
 * Returns the file given at construction unchanged, without suspending.
 */
package com.britefen.zip.ui

import java.io.File

internal class UnArchiveOutputFileLambda(
    private val file: File,
) {
    suspend operator fun invoke(): File = file
}
