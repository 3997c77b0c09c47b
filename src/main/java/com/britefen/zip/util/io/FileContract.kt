package com.britefen.zip.util.io

import android.net.Uri
import java.io.IOException

interface FileContract {
    fun getName2(uri: Uri): String
    fun getParent(uri: Uri): Uri?
    fun exists2(uri: Uri): Boolean
    /**
     * The default onError rethrows each IOException to the caller unchanged.
     */
    fun copyRecursively(
        src: Uri, dst: Uri, overwrite: Boolean = false, onError: (Uri, IOException) -> Any? =
            { _, exception -> throw exception }
    ): Boolean?

    // The last path segment of a file or document uri, null for other schemes
    fun getName(uri: Uri): String?

    /**
     * Returns uri unchanged if nothing exists there, else the first free sibling: a.txt becomes
     * a(1).txt, then a(2).txt.
     */
    fun getUniqueUri(uri: Uri): Uri

    fun delete(uri: Uri): Boolean
}
