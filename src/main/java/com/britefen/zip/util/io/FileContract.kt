package com.britefen.zip.util.io

import android.net.Uri
import java.io.File
import java.io.IOException
import kotlin.io.OnErrorAction

interface FileContract {
    fun getName2(uri: Uri): String = uri.name ?: ""
    fun getParent(uri: Uri): Uri? = uri.path?.let { File(it).parentFile }?.let { Uri.fromFile(it) }
    fun exists2(uri: Uri): Boolean = uri.exists
    /**
     * The default onError rethrows each IOException to the caller unchanged.
     */
    fun Uri.copyRecursively(
        target: Uri, overwrite: Boolean = false, onError: (Uri, IOException) -> OnErrorAction =
            { _, exception -> throw exception }
    ): Boolean

    // The last path segment of a file or document uri, null for other schemes
    val Uri.name: String?

    /**
     * This uri unchanged if nothing exists there, else the first free sibling: a.txt becomes
     * a(1).txt, then a(2).txt.
     */
    val Uri.uniqueUri: Uri

    val Uri.exists: Boolean

    fun Uri.deleteRecursively(): Boolean

    fun delete(uri: Uri): Boolean
}
